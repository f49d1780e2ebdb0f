/*
 * One comparator class holding three orderings chosen by `order`. Mode 0 sorts LensMetrics by
 * field of view, widest first. Mode 1 sorts Pairs by their String first element, ascending. Any
 * other value orders h1.g_2 items by their fields.
 */
package app.bridge;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
       public final int order;

       public OrderComparator(int order) {
         this.order = order;
       }

       @Override
       public final int compare(Object o1, Object o2) {
         switch (this.order) {
            case 0:
               // o2 comes before o1 to reverse the order, so 77° sorts ahead of 60°.
               return ComparisonsKt.compareValues(((LensMetrics)o2).fieldOfView(), ((LensMetrics)o1).fieldOfView());
            case 1:
               return ComparisonsKt.compareValues((String)((kotlin.Pair)o1).getFirst(), (String)((kotlin.Pair)o2).getFirst());
            default:
               h1.g_2 first = (h1.g_2)o1;
               h1.g_2 second = (h1.g_2)o2;
               RecyclerView recyclerView = first.d;
               int result;
               int aCompare;
               // Items with a non-null d sort before those whose d is null.
               if ((recyclerView == null ? 1 : 0) != (second.d == null ? 1 : 0)) {
                  result = recyclerView == null ? 1 : -1;
               } else if (first.a == second.a) {
                  // With equal a, b sorts descending, then c ascending.
                  aCompare = second.b - first.b;
                  result = aCompare != 0 ? aCompare : first.c - second.c;
               } else {
                  // A true a sorts first.
                  aCompare = first.a ? -1 : 1;
                  result = aCompare;
               }

               return result;
         }
      }
   }
