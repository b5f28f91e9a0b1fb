/*
 * Builds a category menu screen by showing tab 3 and attaching a CategoryTabClickListener to each
 * category tile. The fifteen layouts numbered 1 to 15 and the one numbered 100 each get a listener
 * carrying that same number. The screen keeps no state beyond its views. Each listener holds only
 * the activity and its number, so the tapped tile's number is all that reaches the next step.
 */
package com.norbelia.app.reader;

import android.os.Bundle;
import android.widget.LinearLayout;

public class CopyOfCategoryActivity extends AActivity {
	
	@Override
	public void myCreate(Bundle savedInstanceState) {

		// The tab is given as the raw number 3, not as one of the named menu constants used by the
		// other screens.
		showTabContent(3, false);
		
		// Each of these ids must exist in the layout shown by showTabContent. Otherwise
		// findViewById returns null and setOnClickListener throws.
		LinearLayout category1Layout = (LinearLayout) findViewById(R.id.category1_layout);
		category1Layout.setOnClickListener(new CategoryTabClickListener(this,1));
		
		LinearLayout category2Layout = (LinearLayout) findViewById(R.id.category2_layout);
		category2Layout.setOnClickListener(new CategoryTabClickListener(this,2));
		
		LinearLayout category3Layout = (LinearLayout) findViewById(R.id.category3_layout);
		category3Layout.setOnClickListener(new CategoryTabClickListener(this,3));
		
		LinearLayout category4Layout = (LinearLayout) findViewById(R.id.category4_layout);
		category4Layout.setOnClickListener(new CategoryTabClickListener(this,4));
		
		LinearLayout category5Layout = (LinearLayout) findViewById(R.id.category5_layout);
		category5Layout.setOnClickListener(new CategoryTabClickListener(this,5));
		
		LinearLayout category6Layout = (LinearLayout) findViewById(R.id.category6_layout);
		category6Layout.setOnClickListener(new CategoryTabClickListener(this,6));
		
		LinearLayout category7Layout = (LinearLayout) findViewById(R.id.category7_layout);
		category7Layout.setOnClickListener(new CategoryTabClickListener(this,7));
		
		LinearLayout category8Layout = (LinearLayout) findViewById(R.id.category8_layout);
		category8Layout.setOnClickListener(new CategoryTabClickListener(this,8));
		
		LinearLayout category9Layout = (LinearLayout) findViewById(R.id.category9_layout);
		category9Layout.setOnClickListener(new CategoryTabClickListener(this,9));
		
		LinearLayout category10Layout = (LinearLayout) findViewById(R.id.category10_layout);
		category10Layout.setOnClickListener(new CategoryTabClickListener(this,10));
		
		LinearLayout category11Layout = (LinearLayout) findViewById(R.id.category11_layout);
		category11Layout.setOnClickListener(new CategoryTabClickListener(this,11));
		
		LinearLayout category12Layout = (LinearLayout) findViewById(R.id.category12_layout);
		category12Layout.setOnClickListener(new CategoryTabClickListener(this,12));
		
		LinearLayout category13Layout = (LinearLayout) findViewById(R.id.category13_layout);
		category13Layout.setOnClickListener(new CategoryTabClickListener(this,13));
		
		LinearLayout category14Layout = (LinearLayout) findViewById(R.id.category14_layout);
		category14Layout.setOnClickListener(new CategoryTabClickListener(this,14));
		
		LinearLayout category15Layout = (LinearLayout) findViewById(R.id.category15_layout);
		category15Layout.setOnClickListener(new CategoryTabClickListener(this,15));
		
		// The last tile stands outside the run of 1 to 15, and its listener receives 100, not 16.
		LinearLayout category100Layout = (LinearLayout) findViewById(R.id.category100_layout);
		category100Layout.setOnClickListener(new CategoryTabClickListener(this,100));
	}
}
