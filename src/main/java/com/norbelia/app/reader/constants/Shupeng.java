/*
 * Holds one static int, CATEGORY_XUANHUAN_ID, which is not final and so can be reassigned.
 */
package com.norbelia.app.reader.constants;

public class Shupeng {

	//鼠朋书城玄幻分类的ID
	public static int CATEGORY_XUANHUAN_ID = 2;
}
