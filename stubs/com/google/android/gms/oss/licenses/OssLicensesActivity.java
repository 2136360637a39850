// Stand-in for com.google.android.gms:play-services-oss-licenses (not served): one library's licence, opened from OssLicensesMenuActivity.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Shows the library's name over its licence: the "offset:length" span (bytes) of res/raw/third_party_licenses. */
public class OssLicensesActivity extends Activity {
    static final String NAME = "name";
    static final String SPAN = "span";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(NAME);
        setTitle(name);
        TextView title = new TextView(this);
        title.setText(name);
        title.setTextAppearance(android.R.style.TextAppearance_Material_Title);
        TextView licence = new TextView(this);
        licence.setText(licenceText(getIntent().getStringExtra(SPAN)));
        licence.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
        licence.setTextIsSelectable(true);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        page.addView(title);
        page.addView(licence);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
    }

    private String licenceText(String span) {
        String[] parts = span.split(":");
        int offset = Integer.parseInt(parts[0]);
        int length = Integer.parseInt(parts[1]);
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        byte[] bytes = new byte[offset + length];
        try (DataInputStream in = new DataInputStream(getResources().openRawResource(id))) {
            in.readFully(bytes);
        } catch (IOException e) {
            return "";
        }
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }
}
