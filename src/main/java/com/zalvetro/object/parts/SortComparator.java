package com.zalvetro.object.parts;

import java.util.Comparator;

/**
 * Orders the cells so that nearer, larger ones come later and are drawn over the others.
 */
public class SortComparator implements Comparator<SelectCell> {
	@Override
	public int compare(SelectCell a, SelectCell b) {
		int byScale = Float.compare(a.scale, b.scale);
		return byScale != 0 ? byScale : Float.compare(a.y, b.y);
	}
}
