package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quariza.master.global.AppConfig;
import com.quariza.master.model.global.ImageUpLoad;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** OkHttp inside Robolectric reaches the server process through the app's own https URL, and the upload comes back. */
@RunWith(RobolectricTestRunner.class)
public class BackendReachTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void uploadThroughTheAppsUrlIsServedBack() throws Exception {
        OkHttpClient client = new OkHttpClient();
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("images", "photo.png", RequestBody.create(MediaType.get("image/png"), image)).build();
        String url = AppConfig.URL_BASE + AppConfig.POINT_Login + "/oss/uploadFile"; // as ImageUpLoadViewModel builds it
        JsonObject answer;
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            answer = new Gson().fromJson(response.body().string(), JsonObject.class);
        }
        assertEquals(answer.toString(), 1, answer.getAsJsonObject("head").get("status").getAsInt());
        ImageUpLoad uploaded = new Gson().fromJson(answer.get("data"), ImageUpLoad.class);
        try (Response response = client.newCall(new Request.Builder().url(uploaded.image0).build()).execute()) {
            assertArrayEquals(Arrays.toString(image), image, response.body().bytes());
        }
    }
}
