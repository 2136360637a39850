// Stand-in for com.google.android.gms:play-services-oss-licenses (not served): lists the open-source licences named in res/raw/third_party_license_metadata; a tap shows the library's licence (OssLicensesActivity).
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Each metadata line reads "offset:length name"; the names are listed, each with its span of the licences file. */
public class OssLicensesMenuActivity extends Activity {
    private final List<String> spans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        List<String> names = licenceNames();
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, OssLicensesActivity.class)
                .putExtra(OssLicensesActivity.NAME, names.get(position)).putExtra(OssLicensesActivity.SPAN, spans.get(position))));
        setContentView(list);
    }

    private List<String> licenceNames() {
        List<String> names = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_license_metadata", "raw", getPackageName());
        if (id == 0) {
            return names;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getResources().openRawResource(id), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (space > 0) {
                    names.add(line.substring(space + 1));
                    spans.add(line.substring(0, space));
                }
            }
        } catch (IOException e) {
            names.clear();
            spans.clear();
        }
        return names;
    }
}
