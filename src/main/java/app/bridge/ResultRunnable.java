package app.bridge;

public final class ResultRunnable implements Runnable {
    public final int mode;
    public final b5.r target;
    public final Object argument;

    public ResultRunnable(b5.r result, Object argument, int mode) {
        this.mode = mode;
        this.target = result;
        this.argument = argument;
    }

    /**
     * In mode 0 any exception from delivery propagates. Other modes drop an IllegalStateException
     * so it never escapes run().
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.a(this.argument);
                return;
            default:
                b5.r result = this.target;
                Object value = this.argument;
                try {
                    result.a(value);
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
        }
    }
}
