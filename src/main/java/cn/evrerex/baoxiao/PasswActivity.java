/*
 * Lets the user pick a page number on four digit wheels. The "current" extra is read as a decimal
 * string and its digits are spread over the wheels. Confirm rebuilds the number and returns it as
 * the string extra "cur" with RESULT_OK. Cancel finishes without setting a result.
 */
package cn.evrerex.baoxiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.alnolor.widget.WheelAdapter;
import cn.alnolor.widget.WheelView;

import com.laso.tiie.ssue.R;

/**
 * 跳页选择：四个数字滚轮组成页码，确定后以"cur"返回
 */
public class PasswActivity extends Activity {

	private WheelView[] wheels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passw_layout);
		wheels = new WheelView[] { (WheelView) findViewById(R.id.passw_1),
				(WheelView) findViewById(R.id.passw_2),
				(WheelView) findViewById(R.id.passw_3),
				(WheelView) findViewById(R.id.passw_4) };
		// 当前页码，右对齐补零到四位，如"12"为0、0、1、2
		int current = Integer.parseInt(getIntent().getStringExtra("current"));
		// Starts at the last wheel and gives each wheel the lowest digit that remains. For 12345
		// the wheels read 2, 3, 4, 5 and the leading 1 is dropped.
		for (int i = wheels.length - 1; i >= 0; i--) {
			// The adapter has to be set first, because setCurrentItem does nothing without one.
			wheels[i].setAdapter(new DigitAdapter());
			wheels[i].setCurrentItem(current % 10);
			current /= 10;
		}

		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int page = 0;
				for (WheelView wheel : wheels) {
					// The first wheel is the most significant digit: 0, 0, 1, 2 gives 12, returned
					// as "12".
					page = page * 10 + wheel.getCurrentItem();
				}
				setResult(RESULT_OK, new Intent().putExtra("cur", page + ""));
				finish();
			}
		});
		findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 0到9的数字
	 */
	private static class DigitAdapter implements WheelAdapter {
		@Override
		public int getItemsCount() {
			// Ten items, where the index equals the digit shown.
			return 10;
		}

		@Override
		public String getItem(int index) {
			return String.valueOf(index);
		}

		@Override
		public int getMaximumLength() {
			// A length of one makes WheelView measure the width of a single digit.
			return 1;
		}
	}
}
