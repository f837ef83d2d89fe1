/*
 * A Retrofit converter factory that reads a reply body as text when the declared type is String,
 * and returns null otherwise so Retrofit asks the next factory.
 */
package cn.lanlarex.urhttp.interceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads String reply bodies as plain text; other types fall through to the next factory.
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                try {
                    // Reads the whole body as one string; finally closes the body even when
                    // reading throws.
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }
}
