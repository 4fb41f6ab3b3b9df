package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.MainActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Backend;

/** Job 22: MainActivity's update check shows the update dialog only when the server has a newer version. */
public class UpdateTest extends AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        // catalogue.json's version_a is the app's own 1.0.0.
        open(MainActivity.class, new Intent());
        waitFor(() -> !SPUtils.getInstance().getString("perkPrice").isEmpty());
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        serveVersion("1.0.1");
        open(MainActivity.class, new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 优化首页体验\n2. 修复已知问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Restarts the backend on its port with a copy of the catalogue whose version_a is version. */
    private void serveVersion(String version) throws Exception {
        File source = new File("stubs/backend/catalogue.json");
        JsonObject catalogue = JsonParser.parseString(
                new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue.getAsJsonObject("sys_info").addProperty("version_a", version);
        File copy = temp.newFile("catalogue.json");
        Files.write(copy.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        Files.copy(new File(source.getParentFile(), "goods.png").toPath(), new File(temp.getRoot(), "goods.png").toPath());

        backend.stop();
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        backend = new Backend(port, copy, new PrintStream(OutputStream.nullOutputStream()));
        backend.start();
    }
}
