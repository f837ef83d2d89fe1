package cn.lanlarex.company.activity;

import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Route target of JumpTocompany_accountAuth (extra "companyId"): opens with its title in the head bar.
 */
public class CompanyPermissionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_company_permission);
    }
}
