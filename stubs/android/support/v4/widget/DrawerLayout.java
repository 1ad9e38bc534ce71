// Stand-in for the Android support library's DrawerLayout (support library not served): a FrameLayout
// whose children with a left/right (start/end) layout_gravity are drawers, hidden until openDrawer(gravity) opens one.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private int drawerSide(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        int side = gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? 0 : side(gravity);
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            if (drawerSide(getChildAt(n)) != 0) getChildAt(n).setVisibility(View.GONE);
        }
    }

    /**
     * When no drawer matches the gravity this stub does nothing, while the support library's
     * DrawerLayout throws IllegalArgumentException.
     */
    public void openDrawer(int gravity) {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (drawerSide(child) == side(gravity)) {
                child.setVisibility(View.VISIBLE);
                child.bringToFront();
                return;
            }
        }
    }
}
