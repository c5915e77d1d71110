/*
 * Lets the user pick a light colour or colour temperature for one accessory by touching a palette
 * image, and passes the choice to MqttUtil. onCreate takes the accessory from the launching
 * intent, shows its name, and picks the palette page from which of the hue and colour-temperature
 * characteristics the accessory has. switchPage swaps the visible palette and the tab styling.
 * Dragging previews the touched pixel on lightImg, and lifting the finger sends the value.
 * ACCESSORY and HOME events re-fetch the accessory, and the screen closes if the accessory is
 * gone.
 */
package com.milavia.panno.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.R;
import com.milavia.panno.helper.AccessoryHelper;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.model.DevChar;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.mqtt.MqttUtil;
import com.milavia.panno.util.BitmapUtil;
import com.milavia.panno.util.ColorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorActivity extends BaseActivity {

	@BindView(R.id.tv_name)
	TextView nameTv;

	@BindView(R.id.img_light)
	ImageView lightImg;

	@BindView(R.id.img_color)
	ImageView colorImg;

	@BindView(R.id.img_temp)
	ImageView tempImg;

	@BindView(R.id.btn_color)
	Button colorBtn;

	@BindView(R.id.btn_temp)
	Button tempBtn;

	//latest accessory
	public Accessory accessory;

	/**
	 * Page last shown by switchPage: 0 is the colour palette and 1 the temperature palette. -1
	 * means no page yet, so the first switchPage call always redraws.
	 */
	private int currentIndex = -1;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBindButterKnife(R.layout.activity_color);
		initData();
		refreshUI();

		Characteristic hueChar = CharacterHelper.getChar(accessory, DevChar.CHAR_DMX_HUE);
		Characteristic tempCahr = CharacterHelper.getChar(accessory, DevChar.CHAR_LIGHT_COLOR_TEMP);

		// With only one characteristic the tab buttons are hidden, so the user cannot reach the
		// other page. If neither exists, no branch runs, currentIndex stays -1 and both palettes
		// keep their layout visibility.
		if (hueChar != null && tempCahr != null) {
			switchPage(0);
		} else if (hueChar != null && tempCahr == null) {
			tempBtn.setVisibility(View.INVISIBLE);
			colorBtn.setVisibility(View.INVISIBLE);
			switchPage(0);
		} else if (hueChar == null && tempCahr != null) {
			tempBtn.setVisibility(View.INVISIBLE);
			colorBtn.setVisibility(View.INVISIBLE);
			switchPage(1);
		}
	}

	/**
	 * The intent must carry a serialized Accessory under "accessory", because refreshUI and the
	 * lookups in onCreate read it at once.
	 */
	private void initData() {
		accessory = (Accessory) getIntent().getSerializableExtra("accessory");
	}

	private void refreshUI() {
		nameTv.setText(accessory.name);
	}

	public void setTempColor() {
		CharacterHelper.getChar(accessory, DevChar.CHAR_DMX_HUE);
		Characteristic tempChar = CharacterHelper.getChar(accessory, DevChar.CHAR_LIGHT_COLOR_TEMP);
		if (tempChar == null)
			return;
		CharacterHelper.getValue(accessory, DevChar.CHAR_LIGHT_COLOR_TEMP);
	}

	@OnTouch({R.id.img_color, R.id.img_temp}) public boolean onTouch(View v, MotionEvent event) {
		// The drawable is converted on every touch event, so the hit test and the colour pick work
		// in bitmap pixel coordinates.
		Bitmap bitmap = BitmapUtil.drawable2Bitmap(((ImageView) v).getDrawable());
		// Events that map outside the bitmap are ignored, ACTION_UP included, so lifting the
		// finger off the palette sends nothing.
		if (isTouchInBitmap(v, bitmap, event)) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Moving only previews the colour; nothing is sent until the finger is lifted.
				lightImg.setBackgroundColor(getSelectedColor(v, bitmap, event));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// The touched palette decides: the colour image sends hue and saturation, the
				// temperature image a colour temperature.
				if (v.getId() == R.id.img_color && CharacterHelper.getChar(accessory, DevChar.CHAR_DMX_HUE) != null) {
					int selectedColor = getSelectedColor(v, bitmap, event);
					// Only hue and saturation (hsb[0], hsb[1]) are sent; the brightness component
					// is dropped.
					float[] hsb = ColorUtil.rgb2hsb(selectedColor);
					MqttUtil.changeHsb(accessory, hsb[0], hsb[1]);
				} else if (CharacterHelper.getChar(accessory, DevChar.CHAR_LIGHT_COLOR_TEMP) != null) {
					float viewWidth = v.getWidth();
					float touchX = event.getX();
					// map the horizontal position (right to left) onto the range 50..400
					float degree = (viewWidth - touchX) * ((400 - 50) / viewWidth) + 50;

					// Example with a 700-px-wide view: touchX 0 gives 700 × 0.5 + 50 = 400, touchX
					// 350 gives 225, and touchX 700 gives 50. A value outside 50..400 is not sent.
					if (degree >= 50 && degree <= 400) {
						MqttUtil.changeColorTemp(accessory, degree);
					}
				}
			}
		}
		return false;
	}

	@OnClick({ R.id.ll_color, R.id.btn_color, R.id.btn_temp }) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_color:
				finish();
				break;
			case R.id.btn_color:
				switchPage(0);
				break;
			case R.id.btn_temp:
				switchPage(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Scales the touch point from view size to bitmap size, as if the bitmap were stretched over
	 * the whole view. The point must lie strictly inside, so a coordinate of exactly 0 counts as
	 * outside.
	 */
	private boolean isTouchInBitmap(View v, Bitmap bitmap, MotionEvent event) {
		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();
		// Example: a 400-px bitmap in an 800-px view gives a scale of 0.5, so a touch at x 600
		// maps to 300 (inside) and x 900 maps to 450 (outside).
		float scaleWidth = bitmap.getWidth() * 1.0f / v.getWidth();
		float scaleHeight = bitmap.getHeight() * 1.0f / v.getHeight();

		float touchX = event.getX();
		float touchY = event.getY();
		float[] points = new float[] {
				touchX, touchY
		};
		Matrix matrix = new Matrix();
		matrix.setScale(scaleWidth, scaleHeight);
		matrix.mapPoints(points);

		touchX = points[0];
		touchY = points[1];

		if (touchX > 0 && touchX < bitmapWidth && touchY > 0 && touchY < bitmapHeight) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the same scaling as isTouchInBitmap and truncates to whole pixels. Callers check
	 * isTouchInBitmap first, because Bitmap.getPixel throws for coordinates outside the bitmap.
	 */
	private int getSelectedColor(View v, Bitmap bitmap, MotionEvent event) {
		float scaleWidth = bitmap.getWidth() * 1.0f / v.getWidth();
		float scaleHeight = bitmap.getHeight() * 1.0f / v.getHeight();

		float touchX = event.getX();
		float touchY = event.getY();
		float[] points = new float[] {
				touchX, touchY
		};
		Matrix matrix = new Matrix();
		matrix.setScale(scaleWidth, scaleHeight);
		matrix.mapPoints(points);

		touchX = points[0];
		touchY = points[1];

		return bitmap.getPixel((int) touchX, (int) touchY);
	}

	private void switchPage(int index) {
		if (index == currentIndex)
			return;

		currentIndex = index;

		Drawable colorDr = getResources().getDrawable(R.mipmap.device_color_color);
		// setCompoundDrawables draws with each drawable's existing bounds, so each one is sized to
		// its minimum size first.
		colorDr.setBounds(0, 0, colorDr.getMinimumWidth(), colorDr.getMinimumHeight());
		Drawable colorDr1 = getResources().getDrawable(R.mipmap.device_color_color1);
		colorDr1.setBounds(0, 0, colorDr1.getMinimumWidth(), colorDr1.getMinimumHeight());

		Drawable tempDr = getResources().getDrawable(R.mipmap.device_color_temp);
		tempDr.setBounds(0, 0, tempDr.getMinimumWidth(), tempDr.getMinimumHeight());
		Drawable tempDr1 = getResources().getDrawable(R.mipmap.device_color_temp1);
		tempDr1.setBounds(0, 0, tempDr1.getMinimumWidth(), tempDr1.getMinimumHeight());

		// Both tabs are reset to the unselected icon and white text, and both palettes are hidden;
		// the switch then styles only the chosen page. Any index other than 0 or 1 leaves both
		// palettes hidden.
		colorBtn.setCompoundDrawables(null, colorDr1, null, null);
		tempBtn.setCompoundDrawables(null, tempDr1, null, null);

		colorBtn.setTextColor(getResources().getColor(android.R.color.white));
		tempBtn.setTextColor(getResources().getColor(android.R.color.white));

		colorImg.setVisibility(View.GONE);
		tempImg.setVisibility(View.GONE);

		switch (currentIndex) {
			case 0:
				colorImg.setVisibility(View.VISIBLE);
				colorBtn.setCompoundDrawables(null, colorDr, null, null);
				colorBtn.setTextColor(getResources().getColor(R.color.backBlue));
				break;
			case 1:
				tempImg.setVisibility(View.VISIBLE);
				tempBtn.setCompoundDrawables(null, tempDr, null, null);
				tempBtn.setTextColor(getResources().getColor(R.color.backBlue));
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MessageEvent event) {
		if (event.type == MessageEvent.MessageEventType.ACCESSORY || event.type == MessageEvent.MessageEventType.HOME) {
			// The ids are read from the old accessory before the field is replaced. A null result
			// means the accessory no longer exists, so a toast is shown and the screen closes.
			// Only the name is refreshed; the page choice is kept.
			accessory = AccessoryHelper.getAccessory(accessory.deviceId, accessory.serilId);
			if (accessory != null) {
				refreshUI();
			} else {
				Toast.makeText(this, getResources().getString(R.string.accessory_deleted), Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
}
