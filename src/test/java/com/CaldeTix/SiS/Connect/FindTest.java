package com.CaldeTix.SiS.Connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTest {

	@Test
	public void startsWithTitleAndMiddleSearchBox() {
		Find find = Robolectric.setupActivity(Find.class);
		assertEquals("Find Schools and Districts",
				((TextView) find.findViewById(R.id.myTitle)).getText().toString());
		assertEquals(View.VISIBLE, find.findViewById(R.id.logo).getVisibility());
		assertEquals(View.VISIBLE, find.findViewById(R.id.search_text1).getVisibility());
		assertEquals(View.VISIBLE, find.findViewById(R.id.button2dup).getVisibility());
		assertEquals(View.GONE, find.findViewById(R.id.editText1).getVisibility());
	}
}
