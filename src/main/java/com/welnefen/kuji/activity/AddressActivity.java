/*
 * Lets the user view and edit a delivery address for the username stored in preferences. initData
 * starts loading region data for the picker and requests the saved addresses. The reply's type
 * chooses a list view, a filled-in form, or an error view with a retry button, and the three show
 * methods swap which of these is visible. Saving checks the form fields in order and posts them
 * with the area names; on success it requests the addresses again, so the screen reflects the
 * server state.
 */
package com.welnefen.kuji.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.AddressMangerAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.model.AddressInitItemModel;
import com.welnefen.kuji.okgo.callback.StringDialogCallback;
import com.welnefen.kuji.ui.DialogHelper;
import com.welnefen.kuji.ui.LastInputEditText;
import com.welnefen.kuji.utils.AddressPickTask;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity{

	private TextView tvTitle,tvRight,tvSelectArea;
	private LinearLayout ll_back;
	private Button btnSave;
	private LastInputEditText cetReceiver;
	private LastInputEditText cetContactPhone;
	private LastInputEditText cetAddressDetail;

	/**
	 * 地址选择
	 */
	private ArrayList<Province> addressData;
	/**
	 * 收货地址
	 */
	private ListView lv_address;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
	 * sees the changes after notifyDataSetChanged.
	 */
	private List<AddressInitItemModel> addressInitItemModels;
	private AddressMangerAdapter addressMangerAdapter;
	private Button btn_modfiy;
	/**
	 * True once the server has returned an address; it switches the save button label and the
	 * failure toast to their edit wording.
	 */
	private boolean isAddAddress;
	private DialogHelper tipDialog;
	/**
	 * Address whose values fill the form; btn_modfiy sets it to the first list item.
	 */
	private AddressInitItemModel addressInitItemModel;
	private boolean isHaveAddress;//true:有收货地址
	private boolean isHaveAddressPicker;//true:有地区数据
	private LinearLayout layout_error;
	private LinearLayout lly_content_detail;
	String titleText="地址管理";

	/**
	 * 显示区域
	 */
	private boolean hideProvince =false;
	private boolean hideCounty =false;
	/**
	 * Preselected picker entries, replaced by the loaded address in doHaveAddressdData.
	 */
	private String selectedProvince = "湖北";
	private String selectedCity = "武汉";
	private String selectedCounty = "武昌区";
	private String userPhone="";
	private String provinceAreaName="";//省份名称
	private String cityAreaName="";//地级市名称
	private String areaName="";//县级市名称

	@Override
	public int getLayoutId() {
		return R.layout.activity_address;
	}

	@Override
	public void initComp() {
		tvTitle= (TextView) findViewById(R.id.tv_title);
		tvRight= (TextView) findViewById(R.id.tv_right);
		tvSelectArea= (TextView) findViewById(R.id.tv_select_area);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		btnSave = (Button) findViewById(R.id.btn_save);
		cetReceiver = (LastInputEditText) findViewById(R.id.cet_receiver);
		cetContactPhone = (LastInputEditText) findViewById(R.id.cet_contact_phone);
		cetAddressDetail = (LastInputEditText) findViewById(R.id.cet_address_detail);

		lv_address = (ListView) findViewById(R.id.lv_address);
		btn_modfiy = (Button) findViewById(R.id.btn_modfiy);
		layout_error = (LinearLayout) findViewById(R.id.layout_error);
		lly_content_detail = (LinearLayout) findViewById(R.id.lly_content_detail);
	}

	/**
	 * Each of the three show methods leaves exactly one of these visible: the list with its edit
	 * button, the form with its save button, or the error layout.
	 */
	private void showAddressListView(){
		lv_address.setVisibility(View.VISIBLE);
		btn_modfiy.setVisibility(View.VISIBLE);
		layout_error.setVisibility(View.GONE);
		btnSave.setVisibility(View.GONE);
		lly_content_detail.setVisibility(View.GONE);
	}
	private void showAddressDetailView(){
		lv_address.setVisibility(View.GONE);
		btn_modfiy.setVisibility(View.GONE);
		layout_error.setVisibility(View.GONE);
		lly_content_detail.setVisibility(View.VISIBLE);
		btnSave.setVisibility(View.VISIBLE);
	}
	private void showAddressListErrorView(){
		lv_address.setVisibility(View.GONE);
		btn_modfiy.setVisibility(View.GONE);
		layout_error.setVisibility(View.VISIBLE);
		lly_content_detail.setVisibility(View.GONE);
		btnSave.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tvSelectArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showAddressPopuWindow();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestSaveAddress();
			}
		});
		btn_modfiy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// btn_modfiy is made visible only by showAddressListView, which runs only after a
				// non-empty list arrives, so index 0 exists here.
				addressInitItemModel = addressInitItemModels.get(0);//默认修改第一个
				doHaveAddressdData();
				showAddressDetailView();
			}
		});
		//请求子布局背景点击
		layout_error.findViewById(R.id.retry_connect_net_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestAddress();
			}
		});
	}


	/**
	 * Checks receiver, phone, area and detail in that order and stops at the first empty one with
	 * a dialog naming it. A new dialog is created for each attempt, and onStop dismisses the
	 * latest one.
	 */
	private void requestSaveAddress() {
		tipDialog = new DialogHelper(this);
		tipDialog.setTitle("提示");
		String receiver = UiUtil.getText(cetReceiver);
		if (TextUtils.isEmpty(receiver)) {
			if (tipDialog != null) {
				tipDialog.createDialogMsg("请填写收件人!");
			}
			return;
		}
		String contactPhone = UiUtil.getText(cetContactPhone);
		if (TextUtils.isEmpty(contactPhone)) {
			if (tipDialog != null) {
				tipDialog.createDialogMsg("请填写收件人电话!");
			}
			return;
		}
		String selectArea = tvSelectArea.getText().toString().trim();

		if (TextUtils.isEmpty(selectArea)) {
			if (tipDialog != null) {
				tipDialog.createDialogMsg("请选择收件地区!");
			}
			return;
		}
		String addressDetail = UiUtil.getText(cetAddressDetail);
		if (TextUtils.isEmpty(addressDetail)) {
			if (tipDialog != null) {
				tipDialog.createDialogMsg("请填写详细地址!");
			}
			return;
		}
		// Sends the stored username as phone1 along with the form fields. The area names come from
		// the loaded address or the last picker choice in this session.
		OkGo.<String>post(NetConstant.SAVE_ADDRESS_URL).tag(this).params("phone1", userPhone).params("name", receiver).params("phone2", contactPhone).params("pro",provinceAreaName).params("city", cityAreaName).params("county",areaName).params("address", addressDetail).execute(new StringDialogCallback(this, 13) {
			@Override
			public void onSuccess(Response<String> response) {
				String json = response.body();
				if (TextUtils.isEmpty(json)) {

				} else {
					try {
						JSONObject parseObject = JSON.parseObject(json);
						int code = parseObject.getIntValue("code");
						// A 200 code triggers a full reload through requestAddress rather than a
						// local update. Any other code only shows a toast, and an empty body or
						// unparsable JSON leaves the screen unchanged.
						if (200 == code) {
							requestAddress();
						}else{
							String msg = isAddAddress ? "修改失败!":"保存失败!";
							ToastUtils.showShort(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				cancelLoading();
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				cancelLoading();
			}
		});
	}


	private void showAddressPopuWindow(){

		// The picker receives the same addressData list the region task fills, so its contents
		// depend on whether that task has finished.
		AddressPicker picker = new AddressPicker(this, addressData);
		picker.setHideProvince(hideProvince);
		picker.setHideCounty(hideCounty);
		// The weights sum to 1; with the default hideCounty of false, the three columns get 2/8,
		// 3/8 and 3/8.
		if (hideCounty) {
			picker.setColumnWeight(1 / 3.0f, 2 / 3.0f);//省级与地级市的比例为1:2
		} else {
			picker.setColumnWeight(2 / 8.0f, 3 / 8.0f, 3 / 8.0f);//省级、地级市和县级市的比例为2:3:3
		}
		picker.setSelectedItem(selectedProvince,selectedCity, selectedCounty);
		picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
			@Override
			public void onAddressPicked(Province province, City city, County county) {
				provinceAreaName = province.getAreaName();
				cityAreaName = city.getAreaName();
				// county may be null, and areaName is then cleared.
				if (county != null) {
					areaName = county.getAreaName();
				} else {
					areaName = "";
				}
				// When the province and city names match, the city is dropped so the label does
				// not repeat it, e.g. A, A, B shows AB. The cleared name is also what a later save
				// sends.
				if (TextUtils.equals(provinceAreaName, cityAreaName)) {
					cityAreaName="";
				}
				String area = provinceAreaName+cityAreaName+areaName;
				tvSelectArea.setText(area);
			}
		});
		picker.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (tipDialog!=null){
			tipDialog.dismiss();
		}
	}

	/**
	 * Reads the username saved in preferences, which every request sends as the phone. The adapter
	 * must be bound before requestAddress can refill its list.
	 */
	@Override
	public void initData() {
		tvRight.setVisibility(View.GONE);
		tvTitle.setText(titleText);
		userPhone = SPUtils.getString(MyApp.context, "username");
		addressData = new ArrayList<>();
		//-----------------------------收货地址--------------------------
		addressInitItemModels = new ArrayList<>();
		addressMangerAdapter = new AddressMangerAdapter(this, addressInitItemModels);
		lv_address.setAdapter(addressMangerAdapter);
		parseAddressData();
		requestAddress();
	}

	private void requestAddress() {
		OkGo.<String>post(NetConstant.ADDRESS_MANAGE_URL).tag(this).params("phone", userPhone).execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String json = response.body();
				if (TextUtils.isEmpty(json)) {

				} else {
					layout_error.setVisibility(View.GONE);
					try {
						JSONObject parseObject = JSON.parseObject(json);
						// getInteger gives null for a missing code, and unboxing it throws; the
						// catch below swallows this like any parse error.
						int code = parseObject.getInteger("code");
						int addressInfoType = parseObject.getIntValue("type");
						// Type 2 with code 200 is a list and type 1 with code 200 is a single
						// address for the form; anything else shows the error view. An empty type
						// 2 list changes nothing.
						if (2 == addressInfoType &&200 == code) {
							//收货地址列表
							String dataStr = parseObject.getString("data");
							List<AddressInitItemModel> addressInitModels = JSON.parseArray(dataStr, AddressInitItemModel.class);
							if (addressInitModels == null || addressInitModels.isEmpty()) {

							} else {
								showAddressListView();
								isAddAddress = true;
								addressInitItemModels.clear();
								addressInitItemModels.addAll(addressInitModels);
								addressMangerAdapter.notifyDataSetChanged();
							}
						} else  if (1 == addressInfoType &&200 == code){
							//收货地址详情
							isAddAddress = true;
							// The form is filled from whatever addressInitItemModel already holds;
							// this reply's data is not read here.
							doHaveAddressdData();
							showAddressDetailView();
						}else{
							isAddAddress = false;
							showAddressListErrorView();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// A network failure shows the error view, whose retry button calls requestAddress
			// again.
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				showAddressListErrorView();
			}
		});
	}

	/**
	 * Sets the button label. Then, only when an address exists and a model is set, it copies the
	 * model's fields into the form and into the area variables.
	 */
	private void doHaveAddressdData(){
		String titleText = "地址管理";
		tvTitle.setText(titleText);
		String tvBtnText = isAddAddress?"修改":"保存";
		btnSave.setText(tvBtnText);
		if (isAddAddress) {
			if (addressInitItemModel != null) {
				cetReceiver.setText("" + addressInitItemModel.getNAME());
				cetContactPhone.setText("" + addressInitItemModel.getPHONE());
				String getProvince = addressInitItemModel.getPRO_NAME();//省
				if (TextUtils.isEmpty(getProvince)){
					getProvince="";
				}
				String getCity = addressInitItemModel.getCITY_NAME();//市
				if (TextUtils.isEmpty(getCity)){
					getCity="";
				}
				String getCounty = addressInitItemModel.getCOUNTY();//县
				if (TextUtils.isEmpty(getCounty)){
					getCounty="";
				}
				String address = addressInitItemModel.getADDRESS();
				if (TextUtils.isEmpty(address)){
					address="";
				}
				// Raw names are kept for saving before the display copies are adjusted below.
				provinceAreaName = getProvince;
				cityAreaName = getCity;
				areaName = getCounty;
				// A province equal to its city gets the 市 suffix unless it already has one, and
				// the city is blanked. For example, X, X, Y becomes selectedProvince X市, an empty
				// selectedCity, and the label "X市  Y" with two spaces.
				if( TextUtils.equals(getProvince,getCity)){
					getProvince += getProvince.contains("市")?"":"市";
					getCity="";
				}
				selectedProvince = getProvince;
				selectedCity = getCity;
				selectedCounty = getCounty;
				String area = getProvince+" "+ getCity+" "+ getCounty;
				tvSelectArea.setText(area);
				cetAddressDetail.setText("" + address);
			}
		}
	}

	/**
	 * 初始化地区数据
	 */
	private void parseAddressData() {
		// Starts the region load. getAddressData replaces the contents of addressData in place, so
		// the list object passed to the picker stays the same; a failure only sets
		// isHaveAddressPicker.
		AddressPickTask task = new AddressPickTask(this);
		task.setCallback(new AddressPickTask.InitCallback() {
			@Override
			public void onAddressInitFailed() {
				isHaveAddressPicker = false;
			}

			@Override
			public void getAddressData(List<Province> result) {
				addressData.clear();
				addressData.addAll(result);
			}
		});
		task.execute();
	}
}
