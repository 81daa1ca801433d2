package app.http;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON converter of every Retrofit service: Gson, keys named as the beans' fields.
 */
public class JsonConverters {

    public static Converter.Factory create() {
        // With no naming policy set, a JSON key must equal the bean field's name exactly.
        return GsonConverterFactory.create();
    }
}
