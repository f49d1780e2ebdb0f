/*
 * Delivers a stored value to a Flutter result when run. Mode 0 calls success directly. Any other
 * mode ignores an IllegalStateException from success, so a reply that cannot be delivered is
 * dropped instead of propagating.
 */
package app.bridge;

import io.flutter.plugin.common.MethodChannel;

public final class ResultRunnable implements Runnable {
    public final int mode;
    public final MethodChannel.Result target;
    public final Object argument;

    public ResultRunnable(MethodChannel.Result result, Object argument, int mode) {
        this.mode = mode;
        this.target = result;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.success(this.argument);
                return;
            default:
                MethodChannel.Result result = this.target;
                Object value = this.argument;
                try {
                    result.success(value);
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
        }
    }
}
