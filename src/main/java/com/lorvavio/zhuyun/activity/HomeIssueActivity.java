/*
 * Screen for composing a question with a gender, a birthday, free text and up to five images, then
 * posting it as one multipart request. Images come back from the Boxing picker in onActivityResult
 * and are added to mImageList, which the grid adapter shares and renders with an extra add tile
 * while there is room. Gender and birthday are picked through option and time pickers that write
 * both the visible text and the sex and birthDate values. The submit button validates the three
 * inputs, fiilAndPost turns the listed images into files, and saveAviceInfo sends everything and
 * closes the screen on a successful reply.
 */
package com.lorvavio.zhuyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.CommunityDetailEntity;
import com.lorvavio.zhuyun.entity.ImageEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.MyGridView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeIssueActivity extends BaseActivity {

	@BindView(R.id.top_view)
	View mTopView;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_top_title)
	TextView mTvTopTitle;
	@BindView(R.id.tv_top_right)
	TextView mTvTopRight;
	@BindView(R.id.ll_title)
	LinearLayout mLlTitle;
	@BindView(R.id.tv_gender)
	TextView mTvGender;
	@BindView(R.id.ll_gender)
	LinearLayout mLlGender;
	@BindView(R.id.tv_birthday)
	TextView mTvBirthday;
	@BindView(R.id.ll_birthday)
	LinearLayout mLlBirthday;
	@BindView(R.id.et_question)
	EditText mEtQuestion;
	@BindView(R.id.btn_exit)
	Button mBtnExit;
	@BindView(R.id.gv_list)
	MyGridView mGvList;

	private TimePickerView pvTime;
	private OptionsPickerView pvOptionsName;
	/**
	 * Filled in initData; index 0 maps to sex "1" and index 1 to sex "2" in
	 * optionsSelectSexListener.
	 */
	private ArrayList<String> sexList = new ArrayList();

	/**
	 * Both values are only set by the picker callbacks and are sent as form fields on submit.
	 */
	private String birthDate;
	private String sex;
	private BoxingConfig config;
	/**
	 * Upper bound on attached images; it caps the picker's selection count and decides whether the
	 * grid shows the add tile.
	 */
	private int mImageCount = 5;
	/**
	 * Same list instance as the adapter's items, so changes here show in the grid after
	 * notifyDataSetChanged.
	 */
	private List<ImageEntity> mImageList = new ArrayList<>();
	private MyGridViewAdapter adapter;
	/**
	 * Matches the result of the Boxing picker in onActivityResult.
	 */
	private final int REQUEST_CODE = 4097;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Pads mTopView for the status bar, uses dark status bar icons, and lets the layout react
		// to the soft keyboard.
		mImmersionBar.statusBarView(mTopView).
				statusBarColor(R.color.color_top_white).keyboardEnable(true).
				statusBarDarkFont(true, 0.2f).init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields and the @OnClick handler below to the views of this
		// activity's layout.
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		super.initView();
		mTvTopTitle.setText("提问");

		// The picker config is reused across clicks and adjusted each time before launching.
		config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);

		// A transparent selector removes the default pressed highlight on grid cells.
		mGvList.setSelector(new ColorDrawable(0));
		adapter = new MyGridViewAdapter(mImageList);
		mGvList.setAdapter(adapter);
		mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only the add tile opens the picker: with 3 images getCount is 4, so position 3
				// launches it; with 5 images there is no add tile and clicks do nothing.
				if (mImageList.size() != mImageCount) {
					if (position == (adapter.getCount() - 1)) {//添加图片

						// The picker may return only as many images as slots remain, e.g. 5 - 3 =
						// 2.
						config.needCamera(R.drawable.icon_community_release_add_photo).needGif()
								.withMaxCount(mImageCount - mImageList.size());
						Boxing.of(config).withIntent(HomeIssueActivity.this, BoxingActivity.class).start(HomeIssueActivity.this, REQUEST_CODE);
						return;
					}
				}
			}
		});
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_home_issue;
	}

	@Override
	protected void initData() {
		super.initData();
		// The display order here fixes the sex code sent to the server.
		sexList.add("男");
		sexList.add("女");
	}

	class MyGridViewAdapter extends BaseAdapter {

		private List<ImageEntity> items;

		public MyGridViewAdapter(List<ImageEntity> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// One extra cell is reserved for the add tile unless the list is full, e.g. 3 items
			// give 4 cells and 5 items give 5.
			if (items.size() == mImageCount) {
				return items.size();
			} else {
				return items.size() + 1;
			}
		}

		@Override
		public Object getItem(int position) {
			// Valid only for positions below items.size(); the add tile has no backing item.
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh cell is inflated on every call, so convertView is never reused.
			convertView = View.inflate(HomeIssueActivity.this, R.layout.item_sale_service_gridview, null);
			ViewHolder holder = new ViewHolder(convertView);
			// Image cells load the local file as a center-cropped bitmap, with a placeholder while
			// loading and an error drawable on failure.
			if (items != null && position < items.size()) {
				Glide.with(HomeIssueActivity.this).asBitmap().load(Uri.fromFile(new File(((ImageEntity) getItem(position)).getPath()))).apply(new RequestOptions()
						.centerCrop().placeholder(R.drawable.shape_bg).error(R.drawable.icon_error)).into(holder.m_IvSale);
			} else {
				// The add tile shows the add-photo icon and hides its close button, so it cannot
				// remove an item.
				if (items.size() != mImageCount) {
					if (position == (getCount() - 1)) {
						holder.m_IvSale.setBackgroundResource(R.drawable.icon_community_release_add_photo);
						holder.m_IvColse.setVisibility(View.GONE);
					}
				}
			}
			holder.m_IvColse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Removes by the cell's position in the shared list, then redraws; the final
					// position reappears as the add tile once the list drops below five.
					mImageList.remove(position);

					notifyDataSetChanged();

				}
			});
			return convertView;
		}


		class ViewHolder {
			@BindView(R.id.iv_sale)
			ImageView m_IvSale;
			@BindView(R.id.iv_colse)
			ImageView m_IvColse;

			ViewHolder(View view) {
				// Fills m_IvSale and m_IvColse from this cell's view.
				ButterKnife.bind(this, view);
			}

		}
	}


	OptionsPickerView.OnOptionsSelectListener optionsSelectSexListener = new OptionsPickerView.OnOptionsSelectListener() {
		@Override
		public void onOptionsSelect(int options1, int options2, int options3, View view) {
			OkLogger.d("sexList===", "i===" + options1 + "====" + sexList.get(options1));
			mTvGender.setText(sexList.get(options1));
			// The first option sets "1" and any other option sets "2".
			if (options1 == 0)
				sex = "1";
			else
				sex = "2";
		}
	};

	/**
	 * Opens a picker over data and shows it only when data has entries; options2Items may be null
	 * for a single column.
	 */
	public void showNamePicker(OptionsPickerView.OnOptionsSelectListener listener, ArrayList<String> data, ArrayList<ArrayList<String>> options2Items, String yearLabel, String monthLabel) {
		JUtils.closeInputMethod(this);
		// Closes the keyboard and any open birthday picker so only one picker is visible.
		if (pvTime != null && pvTime.isShowing()) {
			pvTime.dismiss();
		}

		// A click while this picker is already open is ignored rather than stacking a second one.
		if (pvOptionsName != null && pvOptionsName.isShowing()) {
			return;
		}
		pvOptionsName = new OptionsPickerView
				.Builder(this, listener)
				.setTitleText("")
				.setContentTextSize(18)
				.setDividerColor(Color.DKGRAY)
				.setSelectOptions(0, 0)
				.setTitleBgColor(getResources().getColor(R.color.color_white_green))
				.setTitleColor(Color.LTGRAY)
				.setCancelColor(Color.WHITE)
				.setSubmitColor(Color.WHITE)
				.setTextColorCenter(getResources().getColor(R.color.color_white_green))
				.isCenterLabel(false)
				.setLabels(yearLabel, monthLabel, "")
				.setBackgroundId(0x00FFFFFF)
				.build();

		// A new picker is built on every call, so the chosen listener and data always apply.
		pvOptionsName.setPicker(data, options2Items);
		if (data != null && data.size() > 0) {
			pvOptionsName.show();
		}
	}

	private void initTimePicker() {
		Calendar selectedDate = Calendar.getInstance();
		Calendar minDate = Calendar.getInstance();
		// The earliest selectable birthday.
		minDate.set(1950, Calendar.JANUARY, 23);
		Calendar maxDate = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date is formatted and parsed back into maxDate; the month is one-based in text
		// and zero-based in Calendar, so "07" becomes 6.
		String currentTime = sdf.format(new Date(System.currentTimeMillis())).trim();
		String[] dateArr = currentTime.split("-");
		maxDate.set(Calendar.YEAR, Integer.valueOf(dateArr[0]));
		maxDate.set(Calendar.MONTH, Integer.valueOf(dateArr[1]) - 1);
		maxDate.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dateArr[2]));

		pvTime = new TimePickerView
				.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onTimeSelect(Date date, View v) {

				// The stored birthDate and the label get the same string, formatted with a leading
				// space.
				birthDate = TimeUtils.date2String(date, new SimpleDateFormat(" yyyy-MM-dd"));
				mTvBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat(" yyyy-MM-dd")));

			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("年", "月", "日", "时", "分", "秒")
				.isCenterLabel(false)
				.setDividerColor(Color.DKGRAY)
				.setTitleBgColor(getResources().getColor(R.color.color_white_green))
				.setSubmitColor(Color.WHITE)
				.setCancelColor(Color.WHITE)
				.setContentSize(18)
				.setDate(selectedDate)
				.setRangDate(minDate, maxDate)
				.setBackgroundId(0x00FFFFFF)
				.setDecorView(null)
				.build();
	}

	private void fiilAndPost() {
		final List<File> files = new ArrayList<>();
		if (mImageList != null) {
			// Runs synchronously on the calling thread: only entities of type 1 become files, and
			// onComplete posts once all are collected.
			Observable.fromArray(mImageList.toArray(new ImageEntity[0]))
					.filter(new Predicate<ImageEntity>() {
						@Override
						public boolean test(ImageEntity entity) throws Exception {
							return entity.getType() == 1;
						}
					})
					.map(new Function<ImageEntity, File>() {
						@Override
						public File apply(ImageEntity entity) throws Exception {
							return new File(entity.getPath());
						}
					}).subscribeWith(new Observer<File>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(File file) {
					files.add(file);
				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onComplete() {
					// Called even when no image qualified, in which case an empty file list is
					// sent.
					saveAviceInfo(files);
				}
			});
		}
	}

	private void saveAviceInfo(List<File> files) {
		// Disabled until a reply arrives so repeated taps cannot post twice.
		mBtnExit.setEnabled(false);
		Map<String, String> fromParams = new HashMap<>();
		fromParams.put("sex", sex);
		fromParams.put("birthDate", birthDate + "");
		fromParams.put("content", mEtQuestion.getText().toString().trim());
		fromParams.put("customerId", customerId + "");
		Map<String, List<File>> fromMlParams = new HashMap<>();
		// files is never null from fiilAndPost, so the photo field is always present, possibly
		// empty.
		if (files != null) {
			fromMlParams.put("searchPhotoFileList", files);
		}
		OkHttpHerlper.getInstance().postWithFile("/app/customer/v1/server/saveCustomerSearchInfo", TAG, fromParams, fromMlParams, new OkHttpHerlper.DownloadDataListener<CommunityDetailEntity>(CommunityDetailEntity.class) {
			@Override
			public void onSuccess(CommunityDetailEntity communityDetailEntity) {

				// Only a reply flagged as successful shows its message and closes the screen;
				// otherwise the user stays on the form.
				if (communityDetailEntity.isSuccess()) {

					Toast.makeText(activity, communityDetailEntity.getMessage(), Toast.LENGTH_SHORT).show();
					finish();
				}
				// Re-enabled after any parsed reply so the user can retry.
				mBtnExit.setEnabled(true);
			}

			@Override
			public void onError(Response response) {
				mBtnExit.setEnabled(true);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			// Boxing.getResult reads the picked media out of the returned intent; nothing is added
			// when it yields null.
			final List<BaseMedia> medias = Boxing.getResult(data);
			if (medias != null) {

				// Runs synchronously on the calling thread; each picked path becomes an
				// ImageEntity of type 1, the type fiilAndPost later uploads.
				Observable.fromArray(medias.toArray(new BaseMedia[0]))
						.map(new Function<BaseMedia, ImageEntity>() {
							@Override
							public ImageEntity apply(BaseMedia media) throws Exception {
								return new ImageEntity(media.getPath(), 1);
							}
						})
						.subscribeWith(new Observer<ImageEntity>() {
							@Override
							public void onSubscribe(Disposable d) {

							}

							@Override
							public void onNext(ImageEntity imageEntity) {
								// Each new image goes to the front, so picking A then B gives [B,
								// A, ...older images] and the add tile stays last.
								mImageList.add(0, imageEntity);
							}

							@Override
							public void onError(Throwable e) {

							}

							@Override
							public void onComplete() {
								// One redraw after all items are inserted.
								adapter.notifyDataSetChanged();
							}
						});
			}
		}
	}

	@OnClick({R.id.iv_back, R.id.ll_gender, R.id.ll_birthday, R.id.btn_exit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_gender:
				// Gender list with no second column and no labels.
				showNamePicker(optionsSelectSexListener, sexList, null, "", "");
				break;
			case R.id.ll_birthday:
				// The time picker is rebuilt on each tap so its upper date bound is today.
				initTimePicker();
				pvTime.show();
				break;
			case R.id.btn_exit:
				// Checks run in order content, gender, birthday; the first empty one shows its
				// message and nothing is posted.
				if (StringUtils.isEmpty(mEtQuestion.getText().toString().trim())) {
					Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(mTvGender.getText().toString().trim())) {
					Toast.makeText(activity, "请选择性别", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(mTvBirthday.getText().toString().trim())) {
					Toast.makeText(activity, "请选择生日", Toast.LENGTH_SHORT).show();
				} else {
					fiilAndPost();
				}
				break;
		}
	}
}
