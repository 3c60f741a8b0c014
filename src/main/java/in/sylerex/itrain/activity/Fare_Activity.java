/*
 * Shows the fare enquiry layout with its toolbar as the action bar. Nothing else happens here.
 */
package in.sylerex.itrain.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import in.sylerex.itrain.R;

public class Fare_Activity extends AppCompatActivity {


    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fare_enquiry);
        // The toolbar comes from the fare_enquiry layout.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

    }

}
