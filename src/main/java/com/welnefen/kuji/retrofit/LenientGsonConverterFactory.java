/*
 * Supplies Retrofit with one body converter per reply type. The Gson type adapter is looked up
 * once when the converter is created, and each body is then read through a lenient JsonReader.
 * Only reply bodies are handled here; request bodies fall to other factories.
 */
package com.welnefen.kuji.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads reply bodies with Gson in lenient mode, so slightly malformed JSON is still accepted.
 */
public class LenientGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static LenientGsonConverterFactory create(Gson gson) {
        return new LenientGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                JsonReader reader = gson.newJsonReader(body.charStream());
                // Lenient mode accepts input such as unquoted names or single-quoted strings that
                // strict parsing rejects.
                reader.setLenient(true);
                return adapter.read(reader);
            } finally {
                // The body is closed whether or not reading succeeds, which releases the
                // connection.
                body.close();
            }
        };
    }
}
