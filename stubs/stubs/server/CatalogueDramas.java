// Part of the backend stand-in: the dramas of its catalogue file, for the player SDK stand-ins
// (DP for platform 1, Kuaishou for platform 2), so that they know the dramas the server lists.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class CatalogueDramas {

    private CatalogueDramas() {
    }

    /** The catalogue's dramas of the platform; none when the file cannot be read. */
    public static List<JsonObject> of(int platform) {
        List<JsonObject> out = new ArrayList<>();
        try {
            String path = System.getProperty("backend.catalogue", BackendServer.DEFAULT_CATALOGUE);
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("dramas")) {
                JsonObject drama = e.getAsJsonObject();
                if (drama.get("platform").getAsInt() == platform) out.add(drama);
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("[catalogue] " + e);
        }
        return out;
    }
}
