/*
 * Supplies an ExpandableListView with a fixed category tree that is built in code rather than
 * loaded. Each group row shows one top-level BookCategory name, with an up or down background
 * depending on whether the group is expanded. Each group has exactly one child row: a GridView
 * that lays out that category's sub-entries two to a row. The constructor builds the tree once
 * through buildCategories and creates one CategoryChildAdapter per group index, kept in
 * childAdapters. getChildView looks that adapter up by the same index and sets the grid height
 * from the sub-entry count, so the map and mCategories must keep the same length and order. Expand
 * and collapse events reach an optional OnCategoryClickListener after the base class has handled
 * them.
 */
package com.norbelia.app.reader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norbelia.app.reader.R;
import com.norbelia.app.reader.bean.BookCategory;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.GalScreenUtil;
import com.norbelia.app.reader.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Group positions are indexes into mCategories. The child position is always 0, because
 * getChildrenCount reports one child per group.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {
	/**
	 * 使用GridView来实现每一行的Item，传入GridView的适配器
	 */
	private HashMap childAdapters = new HashMap();
	/**
	 * Top-level categories in display order; each element's child list is what the grid for that
	 * group shows. The field is public and is read on every getGroupCount and getChildView call,
	 * but childAdapters is built from it only once. Any replacement list must therefore keep the
	 * same length and order.
	 */
	public ArrayList mCategories;
	/**
	 * Used only to inflate row layouts and to read the screen density.
	 */
	Context context;
	/**
	 * Optional and null until setListener is called; both group callbacks check for null before
	 * forwarding.
	 */
	OnCategoryClickListener listener;

	/**
	 * Pixel height of one grid row, 40 density-independent units converted in the constructor; for
	 * example, density 2.0 gives 80.
	 */
	private float itemHeight;
	/**
	 * Pixel gap counted once per row in the grid height. It is computed as 0 times the density, so
	 * it adds nothing to the height formula.
	 */
	private float verticalSpacing;

	/**
	 * The tree has to be built before the loop below, because the number of child adapters comes
	 * from its size. Each CategoryChildAdapter is given this adapter and its own group index.
	 */
	public CategoryAdapter(Context context) {
		this.context = context;
		mCategories = CategoryAdapter.buildCategories();
		int len = mCategories.size();
		for (int i = 0; i < len; i++) {
			// Keys are autoboxed ints equal to the group positions that getChildView later passes
			// in, so group i always finds adapter i.
			childAdapters.put(i, new CategoryChildAdapter(this, i));
		}
		// Multiplying by GalScreenUtil.getDensity makes the row height scale with the screen; for
		// example, 40 at density 1.5 gives 60 pixels.
		itemHeight = 40 * GalScreenUtil.getDensity(this.context);
		verticalSpacing = 0 * GalScreenUtil.getDensity(this.context);
	}

	/**
	 * Returns a new list of 17 parents with ids 1 to 16 and then 100, each carrying its own child
	 * list. Each id is compared against the Constant.CONSTANT_CATEGORY_* values to choose the
	 * parent's name and sub-entries. An id that matches none of them gets no setName call and an
	 * empty child list. The order of the returned list is the id order, which is also the order in
	 * which groups appear.
	 */
	private static ArrayList buildCategories() {
		ArrayList categories = new ArrayList();

		BookCategory category_all;
		// Runs for i = 0 to 16, and the last pass rewrites i, so the loop still ends after 17
		// passes.
		for (int i = 0; i < 17; i++) {

			// A new parent is created on every pass; only the variable is reused, so no two list
			// elements are the same object.
			category_all = new BookCategory();
			// 其他
			if (i == 16) {
				// Trace: at i = 16 the counter jumps to 99 and the id becomes 100. The loop's i++
				// then makes i 100, which fails i < 17 and ends the loop. So id 17 is never
				// produced, and the last group has id 100.
				i = 99;
			}
			// The id is one above the counter: passes 0 to 15 give ids 1 to 16, and the rewritten
			// last pass gives 100.
			category_all.setId(i + 1);
			// Filled by whichever branch matches. It stays empty when none does, which gives that
			// group's grid zero rows.
			ArrayList subCategories = new ArrayList();

			// Every branch names the parent first and then appends sub-entries in the order they
			// will appear in the grid, left to right and then down. Each sub-entry copies the
			// parent id through setId, so a sub-entry on its own still carries its group's id.
			if (category_all.getId() == Constant.CONSTANT_CATEGORY_LIANGXING) {
				// This branch adds 8 sub-entries, so its grid needs ceil(8 / 2) = 4 rows.
				category_all.setName("两性•情感");

				// The leading 精品 entry has cate type 1 and the inner server type, and it gets no
				// cId or ScId. Every branch except the 地区•年代 one begins with an entry built this
				// way.
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setName("精品");
				category3.setId(category_all.getId());
				subCategories.add(category3);

				// The remaining entries use the SHUPENG server type and are identified by a cId
				// and ScId pair. Here all of them share cId 176 and differ only in ScId, which
				// runs 177 to 184 but is added out of order.
				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(176);
				category4.setScId(181);
				category4.setName("两性关系");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(176);
				category5.setScId(182);
				category5.setName("两性生活");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(176);
				category6.setScId(183);
				category6.setName("情感");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(176);
				category7.setScId(184);
				category7.setName("性");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(176);
				category8.setScId(180);
				category8.setName("两性婚恋");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(176);
				category9.setScId(178);
				category9.setName("家庭婚姻");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(176);
				category10.setScId(179);
				category10.setName("女性");
				subCategories.add(category10);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_CHUANYUE) {
				// 4 sub-entries, giving 2 full rows. The cId changes from 110 to 36 partway
				// through, so one group can mix sub-entries that come from different cId values.
				category_all.setName("穿越•架空");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(110);
				category4.setScId(115);
				category4.setName("穿越");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(36);
				category5.setScId(39);
				category5.setName("历史穿越");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(36);
				category6.setScId(37);
				// The pair cId 36 and ScId 37 also appears under 历史•军事, so the same server pair
				// can show up in two groups.
				category6.setName("架空历史");
				subCategories.add(category6);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_XUANHUAN) {

				// 9 sub-entries, giving ceil(4.5) = 5 rows, with a single cell in the last row.
				category_all.setName("玄幻•奇幻");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				// All the SHUPENG entries in this group share cId 2, and their ScId runs from 3 to
				// 10 in ascending order.
				category4.setcId(2);
				category4.setScId(3);
				category4.setName("东方玄幻");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(2);
				category5.setScId(4);
				category5.setName("西方奇幻");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(2);
				category6.setScId(5);
				category6.setName("魔法校园");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(2);
				category7.setScId(6);
				category7.setName("异界大陆");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(2);
				category8.setScId(7);
				category8.setName("远古神话");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(2);
				category9.setScId(8);
				category9.setName("异类兽族");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(2);
				category10.setScId(9);
				category10.setName("异界征战");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(2);
				category11.setScId(10);
				category11.setName("异世大陆");
				subCategories.add(category11);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_JINGJI) {
				// 9 sub-entries and 5 rows; the SHUPENG entries use cId 252 with ScId 253 to 260.
				category_all.setName("经济•管理");

				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(252);
				category4.setScId(253);
				category4.setName("企业管理");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(252);
				category5.setScId(254);
				category5.setName("经济管理");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(252);
				category6.setScId(255);
				category6.setName("商业");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(252);
				category7.setScId(256);
				category7.setName("市场营销");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(252);
				category8.setScId(257);
				category8.setName("金融投资");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(252);
				category9.setScId(258);
				category9.setName("股票");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(252);
				category10.setScId(259);
				category10.setName("经济");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(252);
				category11.setScId(260);
				category11.setName("管理");
				subCategories.add(category11);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_KONGBU) {
				// 9 sub-entries and 5 rows, drawn from three cId values: first 162, then 76, then
				// a single entry under 17.
				category_all.setName("恐怖•悬疑");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(162);
				category4.setScId(163);
				category4.setName("恐怖");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(162);
				category5.setScId(164);
				category5.setName("悬疑");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(162);
				category6.setScId(167);
				category6.setName("惊悚");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(162);
				category7.setScId(168);
				category7.setName("灵异");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(76);
				category8.setScId(78);
				category8.setName("恐怖惊悚");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(76);
				category9.setScId(79);
				category9.setName("灵异奇谈");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(76);
				category10.setScId(80);
				category10.setName("悬疑探险");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(17);
				category11.setScId(20);
				category11.setName("异术超能");
				subCategories.add(category11);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_YANGSHENG) {
				// Only the 精品 entry is added, so this grid has ceil(1 / 2) = 1 row containing one
				// cell.
				category_all.setName("养生•保健");

				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_WUXIA) {
				// 11 sub-entries and 6 rows. Eight of them use cId 63 with ScId 64 to 71, one
				// comes before them under cId 140, and one follows under cId 93.
				category_all.setName("武侠•仙侠");

				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(140);
				category4.setScId(141);
				category4.setName("武侠小说");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(63);
				category5.setScId(64);
				category5.setName("传统武侠");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(63);
				category6.setScId(65);
				category6.setName("古典仙侠");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(63);
				category7.setScId(66);
				category7.setName("奇幻修真");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(63);
				category8.setScId(67);
				category8.setName("浪子异侠");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(63);
				category9.setScId(68);
				category9.setName("现代修真");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(63);
				category10.setScId(69);
				category10.setName("洪荒封神");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(63);
				category11.setScId(70);
				category11.setName("武侠仙侠");
				subCategories.add(category11);

				BookCategory category12 = new BookCategory();
				category12.setId(category_all.getId());
				category12.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category12.setcId(63);
				category12.setScId(71);
				category12.setName("国术武技");
				subCategories.add(category12);

				BookCategory category13 = new BookCategory();
				category13.setId(category_all.getId());
				category13.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category13.setcId(93);
				category13.setScId(96);
				category13.setName("武侠同人");
				subCategories.add(category13);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_LISHI) {
				// 14 sub-entries, giving 7 full rows. The list spans cId 36, then 221, then 76,
				// kept in that order.
				category_all.setName("历史•军事");

				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(36);
				category4.setScId(37);
				category4.setName("架空历史");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(36);
				category5.setScId(38);
				category5.setName("战争幻想");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(36);
				category6.setScId(40);
				category6.setName("军旅生活");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(36);
				category7.setScId(41);
				category7.setName("抗战烽火");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(36);
				category8.setScId(42);
				category8.setName("军事战争");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(36);
				category9.setScId(43);
				category9.setName("上古先秦");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(36);
				category10.setScId(44);
				category10.setName("秦汉三国");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(221);
				category11.setScId(222);
				category11.setName("军事");
				subCategories.add(category11);

				BookCategory category12 = new BookCategory();
				category12.setId(category_all.getId());
				category12.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category12.setcId(221);
				category12.setScId(222);
				category12.setName("二战");
				subCategories.add(category12);

				BookCategory category13 = new BookCategory();
				category13.setId(category_all.getId());
				category13.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category13.setcId(76);
				category13.setScId(77);
				category13.setName("未来世界");
				subCategories.add(category13);

				BookCategory category14 = new BookCategory();
				category14.setId(category_all.getId());
				category14.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category14.setcId(76);
				category14.setScId(81);
				category14.setName("星际战争");
				subCategories.add(category14);

				BookCategory category15 = new BookCategory();
				category15.setId(category_all.getId());
				category15.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category15.setcId(76);
				category15.setScId(83);
				category15.setName("时空穿梭");
				subCategories.add(category15);

				BookCategory category16 = new BookCategory();
				category16.setId(category_all.getId());
				category16.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category16.setcId(76);
				category16.setScId(84);
				category16.setName("进化变异");
				subCategories.add(category16);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_GUANCHANG) {
				// 10 sub-entries and 5 full rows. Entries with cId 17 sit at both ends and those
				// with cId 237 sit between them, so the grid order is the insertion order, not an
				// id order.
				category_all.setName("官场•职场");

				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(17);
				category4.setScId(21);
				category4.setName("官场沉浮");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(237);
				category5.setScId(240);
				category5.setName("职场");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(237);
				category6.setScId(241);
				category6.setName("口才");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(237);
				category7.setScId(242);
				category7.setName("励志交际");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(237);
				category8.setScId(243);
				category8.setName("励志教育");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(237);
				category9.setScId(239);
				category9.setName("成功");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(237);
				category10.setScId(244);
				category10.setName("职业规划");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(237);
				category11.setScId(245);
				category11.setName("财富创业");
				subCategories.add(category11);

				BookCategory category12 = new BookCategory();
				category12.setId(category_all.getId());
				category12.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category12.setcId(17);
				category12.setScId(22);
				category12.setName("商战风云");
				subCategories.add(category12);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_YOUMO) {
				// 5 sub-entries and 3 rows, taken from cId 93, 140 and 194.
				category_all.setName("幽默•儿童");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(93);
				category4.setScId(95);
				category4.setName("动漫");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(140);
				category5.setScId(142);
				category5.setName("科幻");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(194);
				category6.setScId(200);
				category6.setName("童话");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(194);
				category7.setScId(202);
				category7.setName("神话");
				subCategories.add(category7);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_YANQING) {
				// 11 sub-entries and 6 rows, mixing cId 110, 140, 176 and 17.
				category_all.setName("言情•都市");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(110);
				category4.setScId(111);
				category4.setName("言情");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(110);
				category5.setScId(112);
				category5.setName("现代言情");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(110);
				category6.setScId(113);
				category6.setName("古代言情");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(110);
				category7.setScId(114);
				category7.setName("都市言情");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(140);
				category8.setScId(148);
				category8.setName("台湾言情");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(176);
				category9.setScId(177);
				category9.setName("现代都市");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(17);
				category10.setScId(18);
				category10.setName("都市生活");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(17);
				category11.setScId(24);
				category11.setName("都市异能");
				subCategories.add(category11);

				BookCategory category12 = new BookCategory();
				category12.setId(category_all.getId());
				category12.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category12.setcId(17);
				category12.setScId(25);
				category12.setName("都市情感");
				subCategories.add(category12);

				BookCategory category13 = new BookCategory();
				category13.setId(category_all.getId());
				category13.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category13.setcId(110);
				category13.setScId(117);
				category13.setName("宫廷贵族");
				subCategories.add(category13);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_MINGZHU) {
				// 14 sub-entries and 7 rows, drawn from cId 194 and 221.
				category_all.setName("名著•传记");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(194);
				category4.setScId(199);
				category4.setName("名著");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(221);
				category5.setScId(224);
				category5.setName("传记");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(221);
				category6.setScId(225);
				category6.setName("名人传记");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(221);
				category7.setScId(226);
				category7.setName("回忆录");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(221);
				category8.setScId(227);
				category8.setName("人物传记");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(221);
				category9.setScId(228);
				category9.setName("毛泽东");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(221);
				category10.setScId(229);
				category10.setName("周恩来");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(194);
				category11.setScId(195);
				category11.setName("文学");
				subCategories.add(category11);

				BookCategory category12 = new BookCategory();
				category12.setId(category_all.getId());
				category12.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category12.setcId(194);
				category12.setScId(196);
				category12.setName("随笔");
				subCategories.add(category12);

				BookCategory category13 = new BookCategory();
				category13.setId(category_all.getId());
				category13.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category13.setcId(194);
				category13.setScId(197);
				category13.setName("散文");
				subCategories.add(category13);

				BookCategory category14 = new BookCategory();
				category14.setId(category_all.getId());
				category14.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category14.setcId(194);
				category14.setScId(198);
				category14.setName("杂文");
				subCategories.add(category14);

				BookCategory category15 = new BookCategory();
				category15.setId(category_all.getId());
				category15.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category15.setcId(194);
				category15.setScId(199);
				category15.setName("名著");
				subCategories.add(category15);

				BookCategory category16 = new BookCategory();
				category16.setId(category_all.getId());
				category16.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category16.setcId(194);
				category16.setScId(201);
				category16.setName("诗歌");
				subCategories.add(category16);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_QINGCHUN) {
				// 5 sub-entries and 3 rows, split between cId 17 and cId 140.
				category_all.setName("青春•校园");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(17);
				category4.setScId(19);
				category4.setName("青春校园");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(17);
				category5.setScId(23);
				category5.setName("热血青春");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(140);
				category6.setScId(145);
				category6.setName("青春");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(140);
				category7.setScId(147);
				category7.setName("校园");
				subCategories.add(category7);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_BAIKE) {
				// 9 sub-entries and 5 rows. All of them use cId 52, but ScId is added as 54, 55,
				// 58, 60, 53, 56, 57, 59, and the grid shows them in exactly that order.
				category_all.setName("百科•游戏");

				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(52);
				category4.setScId(54);
				category4.setName("电子竞技");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(52);
				category5.setScId(55);
				category5.setName("足球运动");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(52);
				category6.setScId(58);
				category6.setName("篮球运动");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(52);
				category7.setScId(60);
				category7.setName("体育竞技");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(52);
				category8.setScId(53);
				category8.setName("虚拟网游");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(52);
				category9.setScId(56);
				category9.setName("游戏生涯");
				subCategories.add(category9);

				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(52);
				category10.setScId(57);
				category10.setName("游戏异界");
				subCategories.add(category10);

				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(52);
				category11.setScId(59);
				category11.setName("科幻游戏");
				subCategories.add(category11);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_ZHENTAN) {
				// 6 sub-entries and 3 full rows; the first uses cId 76 and the rest use cId 162.
				category_all.setName("侦探•推理");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(76);
				category4.setScId(82);
				category4.setName("推理侦探");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(162);
				category5.setScId(166);
				category5.setName("侦探");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(162);
				category6.setScId(165);
				category6.setName("推理");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(162);
				category7.setScId(169);
				category7.setName("新本格");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(162);
				category8.setScId(170);
				category8.setName("金田一");
				subCategories.add(category8);
			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_ZONETIME) {
				// The only branch without a 精品 entry. All 15 sub-entries are SHUPENG ones, giving
				// ceil(15 / 2) = 8 rows: first eight under cId 274, then seven under cId 291.
				category_all.setName("地区•年代");

				BookCategory category3 = new BookCategory();
				category3.setId(category_all.getId());
				category3.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category3.setcId(274);
				category3.setScId(275);
				category3.setName("中国");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(274);
				category4.setScId(276);
				category4.setName("日本");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(274);
				category5.setScId(277);
				category5.setName("台湾");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(274);
				category6.setScId(278);
				category6.setName("美国");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(274);
				category7.setScId(279);
				category7.setName("香港");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(274);
				category8.setScId(280);
				category8.setName("西藏");
				subCategories.add(category8);

				BookCategory category9 = new BookCategory();
				category9.setId(category_all.getId());
				category9.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category9.setcId(274);
				category9.setScId(281);
				category9.setName("英国");
				subCategories.add(category9);
				// These entries follow the same pattern as the ones above without blank lines
				// between them; each one still creates its own BookCategory.
				BookCategory category10 = new BookCategory();
				category10.setId(category_all.getId());
				category10.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category10.setcId(274);
				category10.setScId(282);
				category10.setName("法国");
				subCategories.add(category10);
				BookCategory category11 = new BookCategory();
				category11.setId(category_all.getId());
				category11.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category11.setcId(291);
				category11.setScId(292);
				category11.setName("民国");
				subCategories.add(category11);
				BookCategory category12 = new BookCategory();
				category12.setId(category_all.getId());
				category12.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category12.setcId(291);
				category12.setScId(293);
				category12.setName("清朝");
				subCategories.add(category12);
				BookCategory category13 = new BookCategory();
				category13.setId(category_all.getId());
				category13.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category13.setcId(291);
				category13.setScId(294);
				category13.setName("宋朝");
				subCategories.add(category13);
				BookCategory category14 = new BookCategory();
				category14.setId(category_all.getId());
				category14.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category14.setcId(291);
				category14.setScId(295);
				category14.setName("唐朝");
				subCategories.add(category14);
				BookCategory category15 = new BookCategory();
				category15.setId(category_all.getId());
				category15.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category15.setcId(291);
				category15.setScId(296);
				category15.setName("2011");
				subCategories.add(category15);
				BookCategory category16 = new BookCategory();
				category16.setId(category_all.getId());
				category16.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category16.setcId(291);
				category16.setScId(298);
				category16.setName("童年");
				subCategories.add(category16);
				BookCategory category17 = new BookCategory();
				category17.setId(category_all.getId());
				category17.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category17.setcId(291);
				category17.setScId(299);
				category17.setName("80后");
				subCategories.add(category17);

			} else if (category_all.getId() == Constant.CONSTANT_CATEGORY_QITA) {
				// 6 sub-entries and 3 rows; all the SHUPENG entries use cId 93.
				category_all.setName("其他");
				BookCategory category3 = new BookCategory();
				category3.setCateType(1);
				category3.setServerType(Constant.CONSTANT_SERVER_INNER);
				category3.setId(category_all.getId());
				category3.setName("精品");
				subCategories.add(category3);

				BookCategory category4 = new BookCategory();
				category4.setId(category_all.getId());
				category4.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category4.setcId(93);
				category4.setScId(94);
				category4.setName("同人");
				subCategories.add(category4);

				BookCategory category5 = new BookCategory();
				category5.setId(category_all.getId());
				category5.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category5.setcId(93);
				category5.setScId(97);
				category5.setName("小说同人");
				subCategories.add(category5);

				BookCategory category6 = new BookCategory();
				category6.setId(category_all.getId());
				category6.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category6.setcId(93);
				category6.setScId(98);
				category6.setName("耽美");
				subCategories.add(category6);

				BookCategory category7 = new BookCategory();
				category7.setId(category_all.getId());
				category7.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category7.setcId(93);
				category7.setScId(100);
				category7.setName("影视同人");
				subCategories.add(category7);

				BookCategory category8 = new BookCategory();
				category8.setId(category_all.getId());
				category8.setServerType(Constant.CONSTANT_SERVER_SHUPENG);
				category8.setcId(93);
				category8.setScId(101);
				category8.setName("百合");
				subCategories.add(category8);

			}
			// The child list is attached even when it is empty, so each parent carries a list
			// object for getChildView to take the size of.
			category_all.setChildList(subCategories);
			categories.add(category_all);
		}
		// A fresh list is built on every call; the constructor calls it once and keeps the result
		// in mCategories.
		return categories;
	}

	/**
	 * Returns null for every position. The grid's content comes from the adapter stored in
	 * childAdapters, not from this method.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * Only position 0 occurs, since every group has exactly one child.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds the single child row of a group: a GridView bound to that group's adapter, with an
	 * explicit height computed from the number of sub-entries.
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			/**
			 * 将filter_list_child 转换成View 对象
			 * listview使用convertview缓存并复用相同item布局
			 */
			LayoutInflater inflater = LayoutInflater.from(context);
			// The layout is inflated without a parent view.
			view = inflater.inflate(R.layout.filter_list_child, null);
		} else {
			// A recycled row is reused as it is. The steps below are all repeated, so a row last
			// shown for one group can be rebound to another.
			view = convertView;
		}
		// 将第filter_list_child 的布局实例化成gridview
		GridView childGridView = (GridView) view
				.findViewById(R.id.filter_grid_view);
		// The adapter and the click listener are set on every call, including for recycled rows,
		// because the row may now belong to a different group. The listener is built from this
		// adapter and the group position.
		childGridView.setAdapter((ListAdapter) childAdapters.get(groupPosition));
		childGridView.setOnItemClickListener(new CategoryItemClickListener(
				this, groupPosition));
		// A transparent selector draws nothing.
		childGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉点击效果
		/**
		 * 按每行两列设置gridview 高度
		 */
		int rowcount = (int) Math.ceil(((BookCategory) mCategories
				.get(groupPosition)).getChildList().size() * 1.0f / 2.0f);
		// Rows times the per-row height, rounded to whole pixels. Worked example: 9 sub-entries
		// give ceil(9 / 2) = 5 rows; at density 2.0, itemHeight is 80 and spacing is 0, so height
		// = round(5 * 80) = 400.
		int height = Math.round(rowcount * (itemHeight + verticalSpacing));
		// The extra 10 is raw pixels and is not scaled by density, so the 5-row example ends up
		// 410 pixels tall. A group with no sub-entries still gets a 10-pixel grid.
		childGridView.getLayoutParams().height = height + 10;
		// Runs the grid's layout animation each time the row is bound, if the grid has one set.
		childGridView.startLayoutAnimation();
		return view;
	}

	/**
	 * Always 1: the whole sub-entry grid is one child. ExpandableListView therefore sees one child
	 * row per group, however many sub-entries the group has.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	/**
	 * Returns the BookCategory at that index. If the lookup throws, for example on an out-of-range
	 * position, it logs the error and returns null.
	 */
	public Object getGroup(int groupPosition) {
		Object groupItem = null;
		try {
			groupItem = mCategories.get(groupPosition);
		} catch (Exception e) {
			// The first stack frame of a newly created Throwable is the method that created it, so
			// the log line names this method as the failure site.
			LogUtil.e("reader", new Throwable().getStackTrace()[0].toString()
					+ " Exception " + e);

		}
		return groupItem;
	}

	/**
	 * The group count is the list size. If reading it throws, for example because mCategories was
	 * set to null, the error is logged and 0 is returned, which shows an empty list.
	 */
	public int getGroupCount() {
		int count = 0;
		try {
			count = mCategories.size();
		} catch (Exception e) {
			LogUtil.e("reader", new Throwable().getStackTrace()[0].toString()
					+ " Exception " + e);
		}
		return count;
	}

	public long getGroupId(int groupPosition) {
		
		// Positions double as ids, which is why hasStableIds returns false.
		return groupPosition;
	}

	/**
	 * Builds a group header row using a view holder. A new row inflates the layout and stores a
	 * CategoryViewHolder in its tag; a recycled row takes its holder back from the tag.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;

		if (convertView == null) {

			/**
			 * 将分组条目布局转换成View 对象
			 * listview使用convertview缓存并复用相同item布局
			 */
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.square_tag_item, null);

			// Views are found once per inflated row and cached on it through setTag, so rebinding
			// skips findViewById.
			holder = new CategoryViewHolder(this);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.tagArrow);
			holder.titleView = (TextView) convertView.findViewById(R.id.tag);

			convertView.setTag(holder);
		} else {
			// This cast works because every row created by this method carries a
			// CategoryViewHolder in its tag.
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// 分组条目 背景
		convertView.setBackgroundResource(R.drawable.square_category_bg);
		// Both branches set a background, so a recycled row never keeps the icon from its previous
		// group's state.
		if (isExpanded) {
			// 设置收起图标
			holder.titleView.setBackgroundResource(R.drawable.square_up_icon);
		} else {
			// 设置展开图标
			holder.titleView.setBackgroundResource(R.drawable.square_down_icon);
		}
		// groupPosition must index mCategories. The text shown is the name given to the parent in
		// buildCategories.
		holder.titleView.setText(((BookCategory) getGroup(groupPosition)).getName());
		return convertView;
	}

	/**
	 * False because ids are plain positions and do not follow a category if the list order
	 * changes.
	 */
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * True for the single grid child. Taps on individual cells are handled by the grid's item
	 * click listener, which getChildView sets.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Gives objects that hold this adapter, such as the item click listener built in getChildView,
	 * access to the registered callback. The result may be null.
	 */
	public OnCategoryClickListener getListener() {
		return this.listener;
	}

	/**
	 * Replaces any earlier listener; passing null stops events from being forwarded.
	 */
	public void setListener(OnCategoryClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The base class handles the collapse first, then the event is forwarded, but only when a
	 * listener is set.
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		if (listener != null) {
			listener.onGroupCollapsed(groupPosition);
		}
	}

	/**
	 * The base class handles the expansion first, then the event is forwarded, but only when a
	 * listener is set.
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		if (listener != null) {
			listener.onGroupExpanded(groupPosition);
		}
	}

	/**
	 * Callback for group expand and collapse and for taps on a grid cell. This adapter calls only
	 * the two group methods itself. onChildClick receives the tapped view, the group, the cell
	 * position and an id.
	 */
	public interface OnCategoryClickListener {
		void onGroupExpanded(int groupPosition);

		void onGroupCollapsed(int groupPosition);

		void onChildClick(View parent, int groupPosition, int childPosition,
				long id);
	}
}
