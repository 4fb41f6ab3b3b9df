/*
 * Confirmation screen after a withdrawal request: shows the request time passed as "date" and
 * offers two exits, back to the withdrawal screen with result 1002 or on to MainActivity.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belledex.zstg.R;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CashOutApplyActivity extends AppCompatActivity {

    private TextView date_time;
    private ImageView btn_back;
    private ImageView btn_back2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_apply);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        date_time = findViewById(R.id.date_time);
        btn_back = findViewById(R.id.btn_back);
        btn_back2 = findViewById(R.id.btn_back2);

        // "date" must be a decimal count of seconds since the epoch; a missing or non-numeric
        // extra makes parseLong throw here. For example "90" becomes 90000 ms.
        long seconds = Long.parseLong(getIntent().getStringExtra("date"));
        long transTime = seconds * 1000;//转换成毫秒
        Date date = new Date(transTime);
        // Formatted in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date_time.setText(sdf.format(date));


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 1002 makes CashOutActivity refetch the balance and pass 1002 on to its
                // own caller.
                setResult(1002);
                finish();
            }
        });

        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity without calling finish, so this screen stays on the back
                // stack.
                startActivity(new Intent(CashOutApplyActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
