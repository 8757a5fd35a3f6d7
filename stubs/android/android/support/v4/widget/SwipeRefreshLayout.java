// Stand-in for the support library's SwipeRefreshLayout, which no registry serves: a layout around one
// child that calls its listener when the child, scrolled to its top, is pulled down while enabled.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        // This stub uses only the first colour; the support library's SwipeRefreshLayout cycles
        // its spinner through every colour it is given.
        mPaint.setColor(getResources().getColor(colorResIds[0], null));
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    // While refreshing, a dot in the scheme colour shows at the top.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRefreshing) {
            float density = getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f, 24 * density, 12 * density, mPaint);
        }
    }

    private float pulled(MotionEvent ev) {
        return ev.getY() - mDownY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return isEnabled() && !mRefreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && pulled(ev) > 24 * getResources().getDisplayMetrics().density
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && !mRefreshing
                && pulled(ev) > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
        return true;
    }
}
