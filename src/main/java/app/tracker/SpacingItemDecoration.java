/*
 * Adds gaps around RecyclerView items laid out by a LinearLayoutManager and can paint those gaps
 * with dividerPaint. a sets each item's offsets from its position and the orientation. b walks the
 * attached children and fills the same gaps with rectangles, so both follow the same first, last
 * and excluded rules. isExcluded serves both, suppressing the inner gap after chosen positions.
 */
package app.tracker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   public Paint dividerPaint;
   public int startSpacing;
   public int topSpacing;
   public int endSpacing;
   public int bottomSpacing;
   public int startInset;
   public int endInset;
   public int drawEnabled;
   public int innerSpacing;
   public int[] excludedPositions;
      
   /**
    * The argument is not used. Every spacing and drawEnabled start at 0 and dividerPaint and
    * excludedPositions at null, and a drawEnabled of 0 keeps b from drawing.
    */
   public SpacingItemDecoration(int value) {
   }

   @Override
   public final void a(Rect outRect, View view, RecyclerView parent) {
      int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).a();
      int itemCount = parent.getAdapter().getItemCount();
      // Orientation 1 is vertical.
      boolean vertical = ((LinearLayoutManager) parent.getLayoutManager()).p == 1;

      int endOffset = 0;
      // Vertical example with 3 items, topSpacing 8, innerSpacing 4 and bottomSpacing 16: position
      // 0 gets top 8 and bottom 4, position 1 gets top 0 and bottom 4 (0 if excluded), and
      // position 2 gets top 0 and bottom 16. The last item gets bottomSpacing even when excluded,
      // and a non-positive topSpacing is dropped.
      if (vertical) {
         int top = this.topSpacing;
         if (top <= 0 || position != 0) {
            top = 0;
         }

         if (position == --itemCount) {
            endOffset = this.bottomSpacing;
         } else if (!this.isExcluded(position)) {
            endOffset = this.innerSpacing;
         }

         outRect.set(this.startSpacing, top, this.endSpacing, endOffset);
      } else {
         // Horizontally the leading gap goes only on position 0 and its sign is not checked, while
         // topSpacing and bottomSpacing apply to every item.
         int start = position == 0 ? this.startSpacing : 0;

         if (position == --itemCount) {
            endOffset = this.endSpacing;
         } else if (!this.isExcluded(position)) {
            endOffset = this.innerSpacing;
         }

         outRect.set(start, this.topSpacing, endOffset, this.bottomSpacing);
      }
   }

   @Override
   public final void b(Canvas canvas, RecyclerView parent) {
      if (parent.getChildCount() != 0 && this.drawEnabled != 0) {
         int itemCount = parent.getAdapter().getItemCount();

         for(int index = 0; index < parent.getChildCount(); ++index) {
            View child = parent.getChildAt(index);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).a();
            boolean vertical = true;
            if (((LinearLayoutManager) parent.getLayoutManager()).p != 1) {
               vertical = false;
            }

            // Vertical dividers are shortened by startInset and endInset on the left and right.
            // Horizontal ones below ignore the insets and span the child's full height.
            if (vertical) {
               if (position == 0 && this.topSpacing > 0) {
                  canvas.drawRect(child.getLeft() + this.startInset, child.getTop() - this.topSpacing, child.getRight() - this.endInset, child.getTop(), this.dividerPaint);
               }

               int size = this.bottomSpacing;
               if (position != itemCount - 1) {
                  if (this.isExcluded(position)) {
                     size = 0;
                  } else {
                     size = this.innerSpacing;
                  }
               }

               // Only positive sizes are drawn, so a gap of 0 or less paints nothing, even where a
               // applied that value as an offset.
               if (size > 0) {
                  canvas.drawRect(child.getLeft() + this.startInset, child.getBottom(), child.getRight() - this.endInset, child.getBottom() + size, this.dividerPaint);
               }
            } else {
               if (position == 0 && this.startSpacing > 0) {
                  canvas.drawRect(child.getLeft() - this.startSpacing, child.getTop(), child.getLeft(), child.getBottom(), this.dividerPaint);
               }

               int size = this.endSpacing;
               if (position != itemCount - 1) {
                  if (this.isExcluded(position)) {
                     size = 0;
                  } else {
                     size = this.innerSpacing;
                  }
               }

               if (size > 0) {
                  canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), this.dividerPaint);
               }
            }
         }
      }
   }

   /**
    * Linear scan of excludedPositions. Null or empty means nothing is excluded, and duplicate
    * entries change nothing.
    */
   public final boolean isExcluded(int position) {
      int[] positions = this.excludedPositions;
      if (positions == null) {
         return false;
      } else {
         int length = positions.length;

         for(int index = 0; index < length; ++index) {
            if (positions[index] == position) {
               return true;
            }
         }

         return false;
      }
   }
}
