/*
 * Lists the doors the signed-in user may open over Bluetooth and opens the one tapped. onCreate
 * binds BleService; once connected, its RfBleKey supplies discovered devices and reports each
 * opening through OnCompleted. onStart registers a Bluetooth state receiver, starts a TimerThreads
 * loop that refreshes the list from nearby devices, fetches the permission list (falling back to
 * the stored copy on most errors) and checks the location switch. A device is shown only if
 * checkEnter finds a permission with its MAC whose date window contains now. Results are logged
 * locally, and successful doors are stored so they can be listed while Bluetooth is off.
 */
package cn.lanlarex.opendoor;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.reformer.rfBleService.BleDevContext;
import cn.com.reformer.rfBleService.BleService;
import cn.com.reformer.rfBleService.OnCompletedListener;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TimerThreads;
import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.databinding.FragmentBleOpenBinding;
import cn.lanlarex.opendoor.utils.AESUtils;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtil;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanlarex.jbInterceptor.JBInterceptor;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BleOpenFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,View.OnClickListener,OnCompletedListener{

    //RecyclerView SimpleAdapter
    private BleOpenListAdapter mAdapter;
    //蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;
    //蓝牙服务
    private BleService mService;
    /**
     * True only while the latest bindService call reported success; both unbind sites check it so
     * that no unbind is issued without a recorded bind.
     */
    private boolean isBindService;
    //设备管理
    private BleService.RfBleKey rfBleKey = null;
    //可开门的门禁信息
    private List<BluetoothPermissionsVo> mCanEnterList;
    //当前点击打开的门禁信息
    private BluetoothPermissionsVo mClickedDoor;
    /**
     * Set in onCreateView; every view lookup in this class goes through it.
     */
    FragmentBleOpenBinding binding;
    /**
     * 蓝牙状态广播过滤
     */
    private IntentFilter makeFilter() {
        // Only the state-change action is added, which matches the single case mReceiver handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * The fragment must be made here, because getItemRes reads "layout_item" from these arguments
     * and would otherwise have none to read.
     */
    public static BleOpenFragment getInstance(@LayoutRes int layout_fragment, @LayoutRes int layout_item) {
        Bundle bundle = new Bundle();
        bundle.putInt("layout_fragment", layout_fragment);
        bundle.putInt("layout_item", layout_item);
        BleOpenFragment fragment = new BleOpenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getItemRes() {
        return getArguments().getInt("layout_item");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //启动服务(连接服务端)
        Intent intent = new Intent(getParentActivity().getApplicationContext(),BleService.class);
        // Binds through the application context. Until onServiceConnected runs, rfBleKey stays
        // null, and showNearByDevice and onItemClick return early.
        isBindService=getParentActivity().getApplicationContext().bindService(intent,mServiceConnection,Context.BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_ble_open,container,false);
        return binding.getRoot();
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        // Rows use the item layout from the arguments, and this fragment handles the taps.
        mAdapter = new BleOpenListAdapter( getItemRes());
        mAdapter.setOnItemClickListener(this);
        binding.bleOpenRv.setAdapter(mAdapter);
        binding.bleOpenRv.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.bleOpenSearch.setOnClickListener(this);

    }



    private void initData() {
        getOpenDoorList();
    }

    private TimerThreads timerThreads;
    /**
     * Ticks come from the timer, not the UI thread. The listener gives up if the activity is gone,
     * posts the refresh to the UI thread because it touches the adapter and views, and checks
     * isAdded again there in case the fragment was detached in between.
     */
    private TimerThreads.LoopListener loopListener=new TimerThreads.LoopListener() {
        @Override
        public void loopListener(TimerThreads timerThreads) {

            if(getParentActivity()==null||getParentActivity().isFinishing()){
                return;
            }

            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        showNearByDevice();
                    }
                }
            });

        }
    };
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses the ticks while the fragment is hidden and resumes them when it is shown again.
        if(timerThreads!=null)
        timerThreads.setStop(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        getParentActivity().registerReceiver(mReceiver, makeFilter());
        // Can be null on hardware without Bluetooth, in which case isBleEnable shows the
        // not-supported toast.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A fresh loop is started on every onStart; onStop ends it with setLoop(false).
        timerThreads = new TimerThreads(200, loopListener);
        timerThreads.start();
        initData();

        // The location permission request, which also rebinds the service, is made only when the
        // location switch is already on; otherwise only the settings dialog appears.
        if(!isLocationEnabled()){
            showDalog(getContext());
        }else{
            applyPermission();
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // Cleared here; judgeBleState fetches the default adapter again if a reply or click
        // arrives later.
        bluetoothAdapter = null;
        if(timerThreads!=null)
        timerThreads.setLoop(false);
        getParentActivity().unregisterReceiver(mReceiver);
        // isBindService holds the result of the latest bind, made in onCreate or applyPermission;
        // one unbind releases both.
        if(isBindService) {
            getParentActivity().getApplicationContext().unbindService(mServiceConnection);
            isBindService = false;
        }
    }


    private void getOpenDoorList() {
        String mobile = UserVo.get(getActivity()).getMobile();
        getParentActivity().http(OpenDoorReq.getInstance().getOfflinePermissions(mobile, 0, Integer.MAX_VALUE), BluetoothVo.class, false, new INewHttpResponse<BluetoothVo>() {
            @Override
            public void onResponse(BluetoothVo rsp) {
                // The reply is stored so that the error branch can still list doors when the
                // request fails.
                OpenDoorUtils.getSp().setBluetoothVo(rsp);
                mCanEnterList = rsp == null ? null : rsp.getPermissions();
                judgeBleState();
            }

            @Override
            public boolean onErrorr(UWError e) {
                // Code -1 clears the stored "USER_BLUETOOTH" entry and leaves mCanEnterList
                // unchanged; any other error reloads the list from the stored reply. Both paths
                // then refresh through judgeBleState and report the error as handled.
                if (e.getCode() == -1){
                    SPUtils.put(getActivity(), "USER_BLUETOOTH", "USER_BLUETOOTH", "");
                }else {
                    BluetoothVo data = OpenDoorUtils.getSp().getBluetoothVo();
                    mCanEnterList = data == null ? null : data.getPermissions();
                }
                judgeBleState();
                return true;
            }
        });

    }

    private void judgeBleState() {
        if(bluetoothAdapter==null)
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth on, the list shows the doors stored after earlier successful openings.
        // With it off, the user is asked to turn it on and the nearby list is tried, which stays
        // unchanged until a key exists.
        if (isBleEnable()) { //判断蓝牙是否开启
            //显示已开门的设备
            showOpenedDevice();
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(intent);
            showNearByDevice();
        }
    }

    private void showDevice(ArrayList<BluetoothPermissionsVo> beans) {
        // Skips the refresh when the size matches and every current item is found in beans through
        // equals. For example, current [A,B] against new [B,A] counts as unchanged, and null beans
        // always count as changed.
        boolean changed = true;
        if (beans != null && beans.size() == mAdapter.getItemCount()) {
            //列表内容未发生改变，就不刷新
            changed = false;
            for (BluetoothPermissionsVo vo : mAdapter.getData()) {
                if (beans.indexOf(vo) == -1) {
                    changed = true;
                    break;
                }
            }
        }


        if (changed) {
            if (beans != null)
                LogUtils.d("loopListener" + beans.size());
            mAdapter.setData(beans);
            mAdapter.notifyDataSetChanged();
        }

        // An empty or null result shows the no-door text, any door the tap hint.
        if (beans == null || beans.isEmpty()){
            binding.bleOpenClickDoor.setText(R.string.scan_ble_no_door);
        } else {
            binding.bleOpenClickDoor.setText(R.string.ble_open_click_door_hint);
        }
    }

    private void showOpenedDevice() {
        ArrayList<BluetoothPermissionsVo> bluetoothPermissionsVos = new ArrayList<>();
        // Stored entries only supply MACs. Each is checked again against the current permissions,
        // so expired or revoked doors drop out, and the object shown comes from mCanEnterList.
        ArrayList<BluetoothPermissionsVo> bleOpenedDoorList = OpenDoorUtils.getSp().getBleOpenedDoorList();
        if(bleOpenedDoorList!=null){
            for(BluetoothPermissionsVo vo:bleOpenedDoorList){
                BluetoothPermissionsVo permissionsVo=checkEnter(vo.getMac());
                if (permissionsVo != null){
                    bluetoothPermissionsVos.add(permissionsVo);
                }
            }
        }

        showDevice(bluetoothPermissionsVos);
    }
    private void showNearByDevice() {
        // Null until the service connects.
        if(rfBleKey==null){
            return;
        }
        ArrayList<BluetoothPermissionsVo> bluetoothPermissionsVos = new ArrayList<>();
        // Iterates a copy made by the ArrayList constructor, so later changes to the key's
        // collection do not reach this loop. Each device's byte MAC goes through the byte[]
        // overload of checkEnter.
        ArrayList<BleDevContext> bleDevContexts = new ArrayList<>(rfBleKey.getDiscoveredDevices());
        if (bleDevContexts != null) {
            for (BleDevContext bleDevContext : bleDevContexts) {
                BluetoothPermissionsVo permissionsVo = checkEnter(bleDevContext.mac);
                if (permissionsVo != null)
                    bluetoothPermissionsVos.add(permissionsVo);
            }
        }
        showDevice(bluetoothPermissionsVos);
    }

    /**
     * Returns the first permission whose MAC equals the given one case-sensitively and whose
     * window holds now, with both ends inclusive. An entry with the same MAC but outside its
     * window is skipped, so a later entry can still match. A null or empty MAC, or an empty list,
     * gives null.
     */
    private BluetoothPermissionsVo checkEnter(String mac) {
        if (TextUtils.isEmpty(mac))
            return null;
        if (mCanEnterList == null || mCanEnterList.isEmpty()) return null;
        for (BluetoothPermissionsVo vo : mCanEnterList) {
            if (mac.equals(vo.getMac())) {
                //校验有效期
                long start = OpenDoorUtils.getTimeForYYMMDD5(vo.getStartDate());
                long end = OpenDoorUtils.getTimeForYYMMDD5(vo.getStopDate());
                long now = System.currentTimeMillis();
                if (now <= end && now >= start) {
                    return vo;
                }
            }
        }
        return null;
    }

    private BluetoothPermissionsVo checkEnter(byte[] mac) {
        return checkEnter(parseMac(mac));
    }

    private String parseMac(byte[] macB) {
        // Reads bytes 0 to 8 and writes each as two uppercase hex digits, 18 characters in all,
        // which is the length stringToBytes accepts. A negative byte such as (byte)0xAB gives
        // "ffffffab", cut to "ab". A byte of 5 gives "5", padded to "05".
        return new StringBuffer()
                .append(bytePadLeft(Integer.toHexString(macB[0]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[1]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[2]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[3]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[4]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[5]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[6]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[7]), 2))
                .append(bytePadLeft(Integer.toHexString(macB[8]), 2))
                .toString().toUpperCase();
    }

    /**
     * 开门
     */
    private void openDoor(String code) {

         // Kept for OnCompleted, which logs it as the device code of the attempt.
         mClickedMac = code;


        // stringToBytes returns null unless the code is 18 characters long.
        rfBleKey.openDoor(stringToBytes(code), 60, AESUtils.decode(OpenDoorUtils.getKey()));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A door shown from the stored list can be tapped before the service has connected.
        if (!isBleEnable() || rfBleKey == null) return;
        // The toast appears before the request is sent; the outcome arrives later in OnCompleted.
        ToastUtil.show(getParentActivity(), R.string.result_opening);
        // Remembered so that a successful result can add this door to the stored opened list.
        mClickedDoor=mAdapter.getItem(position);
        openDoor(mClickedDoor.getMac());
    }

    @Override
    public void onClick(View v) {
        // The search button re-evaluates the Bluetooth state with the permissions already loaded;
        // it does not fetch them again.
        judgeBleState();
    }

    private boolean isBleEnable() {
        // Returns false with a toast when there is no adapter. When Bluetooth is on it calls
        // enable() and returns true; when Bluetooth is off it returns false with no prompt, and
        // the caller decides what to do.
        if (bluetoothAdapter == null) {
            ToastUtil.show(getParentActivity(), R.string.result_not_support);
            return false;
        } else if (bluetoothAdapter.isEnabled()) {
            LogUtils.d("isBleEnable");
            bluetoothAdapter.enable();
            return true;
        }
        return false;
    }

    public static String bytePadLeft(String number, int maxLength) {
        // Input is cut to its last two characters first, so only one- and two-character values are
        // ever padded. For example, ("5", 2) gives "05", and a maxLength outside 0–16 or not above
        // the length returns the value unchanged.
        if (number.length() > 2) {
            number = number.substring(number.length() - 2);
        }
        if (maxLength <= number.length() || maxLength > 16 || maxLength < 0) {
            return number;
        } else {
            return "0000000000000000".substring(0, maxLength - number.length()) + number;
        }
    }


    /**
     * 广播接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // When Bluetooth turns on, the existing binding is dropped, and
                            // applyPermission binds again once the permission is granted. The new
                            // connection then runs rfBleKey.init and re-registers the listener
                            // before the list is refreshed.
                            if(isBindService){
                                getParentActivity().getApplicationContext().unbindService(
                                        mServiceConnection);
                                isBindService = false;
                            }
                            applyPermission();
                            judgeBleState();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // With Bluetooth off there is no scanning, so the stored opened doors
                            // are listed; the case then falls through to default, which does
                            // nothing more.
                            showOpenedDevice();
                        default:
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * 绑定服务
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Runs on every connection, so each rebind initialises the key again and re-registers
            // this fragment as its listener. A disconnect clears only mService and keeps rfBleKey.
            mService = ((BleService.LocalBinder) iBinder).getService();
            rfBleKey = mService.getRfBleKey();
            rfBleKey.init(null);
            rfBleKey.setOnCompletedListener(BleOpenFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }
    };



    public void showDialog(String str,int status){
        // Only status 0 (success) attaches an action to the confirm button, opening the homePage
        // route; for other statuses the button only closes the dialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getParentActivity()).setTitle(getString(R.string.prompt)).setMessage(str);
        DialogInterface.OnClickListener listener=null;
        if(status==0){
             listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema() + "homePage");
                }
            };
        }
        builder.setPositiveButton(getString(R.string.confirm), listener).show();
    }

    /**
     * 将mac地址字串转化为byte[]
     */
    public static byte[] stringToBytes(String mac){
        // Accepts only 18-character strings and turns them into 9 bytes; any other length returns
        // null. A pair above 127 is shifted down by 256 because Byte.valueOf rejects it. For
        // example, "AB" is 171, which becomes -85, the same as (byte)0xAB.
        if(mac.length()!=18){
            return null;
        }

        byte[] bytes = new byte[mac.length() / 2];
        for ( int a = 0 ; a < mac.length() / 2; a++) {
            String hex = mac.substring(a*2, a*2+2);
            if(Integer.valueOf(hex, 16)>127){//范围是-128到127
                bytes[a] = (byte) (Integer.valueOf(hex, 16)-255-1);
            }else{
                bytes[a] = Byte.valueOf(hex, 16);
            }
        }
        return bytes;
    }
    private String mClickedMac;
    /**
     * 结果回调
     *
     * @param midP
     * 接收到的数据
     * @param result
     * 0:开门成功 1:密码错误 2:蓝牙断开 3:超时
     */
    @Override
    public void OnCompleted(byte[] midP, final int result) {
        // Posts to the UI thread because showDialog builds a dialog. Results 0 to 3 are each
        // logged with open type 4 and status 0 for success or 1 for failure. Any other result code
        // does nothing.
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mobile = UserVo.get(getActivity()).getMobile();
                switch (result) {
                    case 0:
                        showDialog(getString(R.string.open_the_door_message),0);
                        addDeviceOpenLog(mobile,4,0,concat(getString(R.string.open_the_door_message),0));
                        // Only a successful opening is stored, which is what showOpenedDevice
                        // lists later.
                        OpenDoorUtils.getSp().addBleOpenedDoor(mClickedDoor);
                        break;
                    case 1:
                        addDeviceOpenLog(mobile, 4, 1, concat(getString(R.string.result_password_error), 1));
                        showDialog(getString(R.string.result_password_error),1);
                        break;
                    case 2:
                        addDeviceOpenLog(mobile, 4, 1, concat(getString(R.string.result_bluetooth_break), 2));
                        showDialog(getString(R.string.result_bluetooth_break),2);
                        break;
                    case 3:
                        addDeviceOpenLog(mobile, 4, 1, concat(getString(R.string.result_timeout), 3));
                        showDialog(getString(R.string.result_timeout),3);
                        break;
                }
            }
        });
    }

    private String concat(String message,int code){
        // Appends the code in parentheses; for example, message M with code 3 gives "M(3)".
        return TextUtils.concat(message, "(", String.valueOf(code), ")").toString();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the key and ends the timer loop. rfBleKey stays null if the service never
        // connected.
        if(rfBleKey!=null)
        rfBleKey.free();
        if(timerThreads!=null)
        timerThreads.setLoop(false);

    }

    private void addDeviceOpenLog(String mobile,int openType,int openStatus,String openResult){
        // Records a local log entry using the device code from the last openDoor call and the
        // current time in milliseconds.
        OpenDoorLogVo requestBean = new OpenDoorLogVo();
        requestBean.setMobile(mobile);
        requestBean.setDeviceCode(mClickedMac);
        requestBean.setOpenTimeLong(System.currentTimeMillis());
        requestBean.setOpenStatus(openStatus);
        requestBean.setOpenType(openType);
        requestBean.setOpenResult(openResult);
        OpenDoorUtils.getSp().addOpenDoorLog(requestBean);
    }

    /**
     * 申请定位权限
     */
    public void applyPermission() {
        RxPermissions rxPermission = new RxPermissions(getParentActivity());
        // requestEach emits once for the single permission asked. A grant binds the service again
        // and overwrites isBindService; a denial does nothing.
        rxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)//请求位置权限
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            LogUtils.d("ACCESS_FINE_LOCATION");
                            Intent intent = new Intent(getParentActivity()
                                    .getApplicationContext(),BleService.class);
                            isBindService=getParentActivity().getApplicationContext().bindService(intent,mServiceConnection,Context.BIND_AUTO_CREATE);
                        }
                    }
                });
    }

    /*
       * 判断位置信息开关是否打开
       * */
    public boolean isLocationEnabled() {
        // On API 19 and up, the location mode setting decides, and a missing setting counts as
        // off. Older versions treat an empty list of allowed providers as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 这是比较新的API 19提供的
            try {
                int locationMode = 0;
                locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // 老版本的API提供的
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /*
    * 当位置信息开关没有开启时，创建自定义的对话框，点击确定后跳转至系统设置，让用户打开位置开关
    * */
    AlertDialog systemGps = null;

    private void showDalog(final Context context){
        // The dialog is built once and reused. It cannot be cancelled, and its only button opens
        // the location settings; the isShowing check keeps repeated onStart calls from stacking
        // it.
        if(systemGps == null){
            systemGps = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.prompt))
                    .setMessage(context.getString(R.string.wifi_location_not_open))
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    }).create();
        }
        if(!systemGps.isShowing()){
            systemGps.show();
        }
    }

}
