/*
 * Sidebar with two tabs. Each tab click builds a new CatalogFragment or BookmarkFragment and
 * replaces whatever is in sidebar_container, so the previous fragment is removed rather than kept.
 */
package com.alretec.reader.activity.read;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alretec.reader.R;
import com.alretec.reader.frgt.sidebar.BookmarkFragment;
import com.alretec.reader.frgt.sidebar.CatalogFragment;

/**
 * The reader's sidebar: the catalog or the bookmarks of the open book, by tab.
 */
public class ReaderSidebarActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_sidebar);
        findViewById(R.id.sidebar_tab_catalog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new CatalogFragment());
            }
        });
        findViewById(R.id.sidebar_tab_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new BookmarkFragment());
            }
        });
        // Only on a first start. After recreation the fragment manager restores the tab that was
        // showing, and a new catalog here would replace it.
        if (savedInstanceState == null) {
            show(new CatalogFragment());
        }
    }

    private void show(Fragment fragment) {
        // No back-stack entry is added, so back leaves the activity rather than the tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.sidebar_container, fragment).commit();
    }
}
