/*
 * Tests the image path from Home: the Images category list, the two-column grid of one category,
 * and the pager over that category's images with its stepping and share buttons. openGrid and
 * openPager build on AppHost.home and are reused by other tests. The share tests route storage
 * through Robolectric's external roots and the FileProvider, and check both the storage permission
 * request and the content URI offered to the chooser.
 */
package com.bralevik.adultjokes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralevik.adultjokes.ui.images.JokesImagesActivity;
import com.bralevik.adultjokes.ui.images.SingleJokesImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    /**
     * Each call runs a fresh Home against the stub service and opens the first image category; the
     * intent is checked before it starts, so a wrong target fails here rather than later.
     */
    static Activity openGrid() throws Exception {
        Activity home = AppHost.home();
        home.findViewById(R.id.txtImages).performClick();
        Activity categories = AppHost.follow();
        assertEquals("Images", ((TextView) categories.findViewById(R.id.tv_title)).getText().toString());
        AppHost.tapRow(LatestCategoryTest.awaitList(categories, R.id.recyclerViewCategory), 0);
        Intent intent = AppHost.nextStarted();
        assertEquals(JokesImagesActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    /**
     * position picks the grid image to tap, and the pager is expected to open on it.
     */
    static Activity openPager(int position) throws Exception {
        AppHost.tapRow(LatestCategoryTest.awaitList(openGrid(), R.id.recyclerViewImagesJokes), position);
        Intent intent = AppHost.nextStarted();
        assertEquals(SingleJokesImagesActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    @Test
    public void anImageCategoryShowsItsImagesInTwoColumns() throws Exception {
        Activity grid = openGrid();
        RecyclerView list = LatestCategoryTest.awaitList(grid, R.id.recyclerViewImagesJokes);
        assertEquals("Funny Pictures (3)", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The image view is read from a bound row, so this waits for the holder; assertNotNull
        // only needs some drawable to be set.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgJokes);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void aFailedRequestOrOfflineShowsTheirMessages() throws Exception {
        // The screen starts straight from an intent of online type, so the service and network
        // state set before each start decide the message.
        Intent intent = new Intent(AppHost.app(), JokesImagesActivity.class)
                .putExtra("title", "Funny Pictures").putExtra("categoryLevel", "1").putExtra("imageType", "online");
        AppHost.useStoppedService();
        LatestCategoryTest.assertMessage(AppHost.start(intent), R.id.recyclerViewImagesJokes, "Error getting images");
        AppHost.goOffline();
        LatestCategoryTest.assertMessage(AppHost.start(intent), R.id.recyclerViewImagesJokes, "No internet connection");
    }

    @Test
    public void pagerOpensAtTheTappedImageAndStepsWithinTheList() throws Exception {
        // Tapping position 1 of 3 images opens the pager on item 1, shows the total 3 and hides
        // the copy button.
        Activity single = openPager(1);
        ViewPager2 pager = single.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("3", ((TextView) single.findViewById(R.id.txtTotalJokes)).getText().toString());
        assertEquals("Funny Pictures", ((TextView) single.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, single.findViewById(R.id.imgCopy).getVisibility());

        // Next and previous stop at the ends: from 1, next gives 2 and then stays at 2; previous
        // gives 1, then 0, then stays at 0.
        SingleJokesTest.click(single, R.id.imgNext, pager, 2);
        SingleJokesTest.click(single, R.id.imgNext, pager, 2);
        SingleJokesTest.click(single, R.id.imgPrevious, pager, 1);
        SingleJokesTest.click(single, R.id.imgPrevious, pager, 0);
        SingleJokesTest.click(single, R.id.imgPrevious, pager, 0);
    }

    @Test
    public void shareAsksForStorageThenSharesTheDrawnImageThroughTheFileProvider() throws Exception {
        // The roots are joined before the activity starts, so the saved picture's path and the
        // FileProvider agree.
        joinStorageRoots();
        Activity single = openPager(2);
        single.findViewById(R.id.imgShare).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(single).getLastRequestedPermission();
        // The first tap only asks for read and write storage with request code 101; the permission
        // dialog is consumed, so the chooser becomes the next started intent.
        assertEquals(101, request.requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, request.requestedPermissions);
        AppHost.nextStarted(); // the system's permission dialog

        int denied = PackageManager.PERMISSION_DENIED;
        // Results are fed by hand: denying both only shows a toast, while granting both goes on to
        // save and share.
        single.onRequestPermissionsResult(101, storage, new int[]{denied, denied});
        assertEquals("Storage permission required", ShadowToast.getTextOfLatestToast());

        int granted = PackageManager.PERMISSION_GRANTED;
        single.onRequestPermissionsResult(101, storage, new int[]{granted, granted});
        Uri uri = sharedStream();
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.adultjokes.provider", uri.getAuthority());
        ArrayList<String> images = single.getIntent().getStringArrayListExtra("images");
        // The saved file is named after the last path segment of the image URL under
        // Pictures/AdultJokes, and the shared URI ends with the same name.
        String name = Uri.parse(images.get(2)).getLastPathSegment();
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AdultJokes/" + name);
        assertTrue(picture.length() > 0);
        assertTrue(uri.getPath().endsWith(name));

        // API 24 already needs the FileProvider.
        shadowOf(AppHost.app()).grantPermissions(storage);
        int sdk = Build.VERSION.SDK_INT;
        // With permissions already granted, a tap with SDK_INT forced to N shares at once; finally
        // restores the real value so later tests see the actual SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            single.findViewById(R.id.imgShare).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("content", sharedStream().getScheme());
    }

    /**
     * As on a device, the public folders lie in the external storage root (Robolectric keeps two
     * roots), and the FileProvider reads them anew rather than those that it kept from an earlier test.
     */
    static void joinStorageRoots() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // sCache is FileProvider's static map of path strategies per authority; clearing it makes
        // the next lookup read the roots set just above.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The image that the app offered to the share chooser. */
    static Uri sharedStream() {
        // Waits for the share chooser and unwraps its inner send intent, which must carry an image
        // type.
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void anOfflineImageIsSharedThroughTheFileProviderToo() throws Exception {
        joinStorageRoots();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An asset image that every Android system has.
        ArrayList<String> images = new ArrayList<>(List.of("images/android-logo-mask.png"));
        // An offline image is an asset path, not a URL, passed in the images extra, so no service
        // is involved and the shared file keeps the asset's file name.
        Activity single = AppHost.start(new Intent(AppHost.app(), SingleJokesImagesActivity.class)
                .putExtra("title", "Offline").putExtra("categoryLevel", "1").putExtra("imageType", "offline")
                .putStringArrayListExtra("images", images));
        single.findViewById(R.id.imgShare).performClick();
        Uri uri = sharedStream();
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("android-logo-mask.png"));
    }

    @Test
    public void destroyingThePagerWithoutBackStopsItsAdTimer() throws Exception {
        // The pager intent is not started here but handed to SingleJokesTest's shared check of the
        // ad timer.
        AppHost.tapRow(LatestCategoryTest.awaitList(openGrid(), R.id.recyclerViewImagesJokes), 0);
        SingleJokesTest.assertDestroyStopsTheAdTimer(AppHost.nextStarted());
    }
}
