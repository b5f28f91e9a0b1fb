/*
 * Gathers the app's shared codes as interface fields, which Java makes public static final, so a
 * class that implements Constant can use them by simple name. The groups cover the log tag, menu
 * and management screens, where a book info screen was entered from, rank lists, search type
 * strings, category ids and server types.
 */
package com.norbelia.app.reader.constants;

public interface Constant {

	/**
	 * 打印日志的TAG
	 */
	public static final String TAG = "reader";
	
	/**
	 * CONSTANT_MENU_MGNT and CONSTANT_MENU_FAVORITE both hold 5, so code that compares menu values
	 * treats them as the same menu.
	 */
	public static final int CONSTANT_MENU_MGNT = 5;
	
	/**
	 * Management sub-page codes run from 1 to 3.
	 */
	public static final int CONSTANT_MGNT_FAVORITE = 1;
	
	public static final int CONSTANT_MGNT_DOWNLOAD = 2;
	
	public static final int CONSTANT_MGNT_SETTING = 3;
	
	
	/**
	 * Menu codes are not declared in value order: they appear as 1, 2, 3, 6, 4, 5, 7.
	 */
	public static final int CONSTANT_MENU_SHELF = 1;
	
	public static final int CONSTANT_MENU_RANK = 2;

	public static final int CONSTANT_MENU_CATEGORY = 3;
	
	public static final int CONSTANT_MENU_CATEGORYRESULT = 6;

	public static final int CONSTANT_MENU_SEARCH = 4;
	
	public static final int CONSTANT_MENU_FAVORITE = 5;
	
	public static final int CONSTANT_MENU_SEARCHRESULT = 7;
	
	//书架进入到书籍信息界面
	public static final int CONSTANT_INPUT_SHELF = 0;
	
	//排行榜进入到书籍信息界面
	public static final int CONSTANT_INPUT_RANK = 1;
	
	//分类、检索进入到书籍信息界面(也可用在收藏中)
	public static final int CONSTANT_INPUT_CATEGORY = 2;

	public static final int CONSTANT_INPUT_SEARCH = 3;

	//热门检索和我的收藏进入到书籍信息界面
	public static final int CONSTANT_INPUT_FAVORITE = 4;

	// 排行榜
	public static final int CONSTANT_RANK_RECOMMEND = 2;

	/**
	 * Rank codes are HOT 1, RECOMMEND 2, NEWLY 3 and ALL 4, even though RECOMMEND is declared
	 * first.
	 */
	public static final int CONSTANT_RANK_HOT = 1;

	public static final int CONSTANT_RANK_NEWLY = 3;

	public static final int CONSTANT_RANK_ALL = 4;
	
	public static final String CONSTANT_SEARCH_TYPE_RECOMMEND = "recommend";

	public static final String CONSTANT_SEARCH_TYPE_HOT = "hot";

	public static final String CONSTANT_SEARCH_TYPE_NEWLY = "newly";
	
	//分类检索method
	public static final String CONSTANT_SEARCH_TYPE_CATEGORY = "category";

	//检索method
	public static final String CONSTANT_SEARCH_TYPE_SEARCH = "search";
	
	public static final String CONSTANT_SEARCH_TYPE_WUXIA = "wuxia";
	
	public static final String CONSTANT_SEARCH_TYPE_ALL = "all";

	public static final int CONSTANT_CATEGORY_LIANGXING = 1;
	
	public static final int CONSTANT_CATEGORY_CHUANYUE = 2;
	
	public static final int CONSTANT_CATEGORY_XUANHUAN = 3;

	public static final int CONSTANT_CATEGORY_JINGJI = 4;
	
	public static final int CONSTANT_CATEGORY_KONGBU = 5;

	public static final int CONSTANT_CATEGORY_YANGSHENG = 6;

	public static final int CONSTANT_CATEGORY_WUXIA = 7;

	public static final int CONSTANT_CATEGORY_LISHI = 8;
	
	public static final int CONSTANT_CATEGORY_GUANCHANG = 9;

	public static final int CONSTANT_CATEGORY_YOUMO = 10;

	public static final int CONSTANT_CATEGORY_YANQING = 11;

	public static final int CONSTANT_CATEGORY_MINGZHU = 12;

	public static final int CONSTANT_CATEGORY_QINGCHUN = 13;

	/**
	 * Category ids run from 1 to 16 with no gaps, although ZONETIME (16) is declared before 14 and
	 * 15. QITA uses 100, outside that range.
	 */
	public static final int CONSTANT_CATEGORY_ZONETIME = 16;
	
	public static final int CONSTANT_CATEGORY_BAIKE = 14;
	
	public static final int CONSTANT_CATEGORY_ZHENTAN = 15;
	
	public static final int CONSTANT_CATEGORY_QITA = 100;
	
	//主服务器类型
	public static final int CONSTANT_SERVER_INNER = 1;
	
	//鼠朋书城服务器类型
	public static final int CONSTANT_SERVER_SHUPENG = 2;
}
