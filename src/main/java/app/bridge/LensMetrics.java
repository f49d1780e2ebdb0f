/*
 * Immutable camera lens description: an id, a focal length and the sensor width and height. It
 * derives a horizontal field of view, which OrderComparator mode 0 uses to sort lenses widest
 * first. Equality and hashing cover all four fields.
 */
package app.bridge;

public final class LensMetrics {
   public final String cameraId;
   public final float focalLength;
   public final float sensorHeight;
   public final float sensorWidth;

   public LensMetrics(String cameraId, float focalLength, float sensorWidth, float sensorHeight) {
      super();
      this.cameraId = cameraId;
      this.focalLength = focalLength;
      this.sensorWidth = sensorWidth;
      this.sensorHeight = sensorHeight;
   }

   /**
    * Computes 2·atan(width / (2·focal)) in degrees; width 6.4 and focal 4.0 give 2·atan(0.8) ≈
    * 77.3°. A zero or negative focal or width returns 0, while NaN passes the checks and yields
    * NaN.
    */
   public final double fieldOfView() {
      float focal = this.focalLength;
      if (!(focal <= 0.0F)) {
         float width = this.sensorWidth;
         if (!(width <= 0.0F)) {
            return Math.toDegrees((double)Math.atan((double)width / (2.0D * (double)focal)) * (double)2.0F);
         }
      }

      return 0.0D;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean equal;
         if (this == obj) {
            equal = true;
         } else if (!(obj instanceof LensMetrics)) {
            equal = false;
         } else {
            LensMetrics other = (LensMetrics)obj;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cameraId, other.cameraId)) {
            equal = false;
         } else if (Float.compare(this.focalLength, other.focalLength) != 0) {
            equal = false;
         } else if (Float.compare(this.sensorWidth, other.sensorWidth) != 0) {
            equal = false;
         } else if (Float.compare(this.sensorHeight, other.sensorHeight) != 0) {
            equal = false;
         } else {
            equal = true;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Calls cameraId.hashCode() directly, so a null cameraId throws here even though equals
      // accepts it.
      int i = this.cameraId.hashCode() * 31;
      int i2 = (i + Float.hashCode(this.focalLength)) * 31;
      int i3 = (i2 + Float.hashCode(this.sensorWidth)) * 31;
      int i4 = (i3 + Float.hashCode(this.sensorHeight));
      return i4;
   }

   @Override
   public final String toString() {
      return "LensMetrics(cameraId=" + this.cameraId + ", focalLength=" + this.focalLength + ", sensorWidth=" + this.sensorWidth + ", sensorHeight=" + this.sensorHeight + ")";
   }
}
