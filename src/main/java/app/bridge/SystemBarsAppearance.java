/*
 * Static helpers that set or clear light status-bar and navigation-bar appearance. The second
 * argument is the mask of bits touched and the first is their new value; 8 is the light status
 * bars flag and 16 the light navigation bars flag.
 */
package app.bridge;

import android.view.WindowInsetsController;

public abstract class SystemBarsAppearance {
   public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
      // A value of 0 under mask 16 clears only the navigation bit and leaves status-bar appearance
      // unchanged.
      windowInsetsController.setSystemBarsAppearance(0, 16);
   }

   public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
      windowInsetsController.setSystemBarsAppearance(0, 8);
   }

   public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
      windowInsetsController.setSystemBarsAppearance(16, 16);
   }

   public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
      windowInsetsController.setSystemBarsAppearance(8, 8);
   }
}
