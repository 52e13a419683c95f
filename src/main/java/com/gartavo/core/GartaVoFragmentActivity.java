package com.gartavo.core;

/**
 * 承载 Fragment 的 Activity 基类（AppCompatActivity 自带 getSupportFragmentManager 与
 * setSupportActionBar），创建流程与 GartaVoActivity 相同。
 */
public abstract class GartaVoFragmentActivity extends GartaVoActivity {
}
