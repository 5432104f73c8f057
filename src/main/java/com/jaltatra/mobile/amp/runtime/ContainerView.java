/*
 * Places children at absolute positions. Each child is measured against this view's own specs and
 * then laid out with its top-left corner at the x, y of its LayoutParams, so children may overlap
 * or run past the edges. Params of any other type are replaced by ones at 0, 0 that keep width and
 * height.
 */
package com.jaltatra.mobile.amp.runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A window's view group: each child is placed at the x, y of its LayoutParams.
 */
public class ContainerView extends ViewGroup {
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int x;
		public int y;

		public LayoutParams(int width, int height, int x, int y) {
			super(width, height);
			this.x = x;
			this.y = y;
		}
	}

	public ContainerView(Context context) {
		super(context);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, 0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children must be measured first, because onLayout sizes each one from its measured width
		// and height; a child at x 10 measured 100 wide spans 10 to 110.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// View's default sizing gives this view the whole spec size under AT_MOST, so a
		// wrap-content container fills the space it is offered.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Coordinates are relative to this view; padding and the l, t bounds play no part.
			child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
		}
	}
}
