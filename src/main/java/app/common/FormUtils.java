/*
 * Builds display form rows from a JSON asset. Gson parses the asset into a list of FormBean, and
 * each keyed bean takes the value of the same-named field on a source object, read by reflection.
 * It then turns booleans into yes/no text and prefixes money values with a currency sign. An
 * optional callback sees each keyed bean after it is filled. applyFormValues goes the other way
 * and writes bean values back into the fields, and toRequestBodies wraps a string map as multipart
 * request parts.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnedor.baselibrary.bean.FormBean;

import app.util.AssetJsonReader;

import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormUtils {


    public static List<FormBean> loadFormBeans(Context context, String fileName, Object source) {
        // Same as the full overload, but with no per-bean callback.
        return loadFormBeans(context, fileName, source, null);
    }

    /**
     * 从资源json文件获取formBean，并用source中同名字段的值填充
     */
    public static List<FormBean> loadFormBeans(Context context, String fileName, Object source, FormBeanCallback formBeanCallback) {

        String json = AssetJsonReader.read(fileName, context);

        Gson gson = new Gson();
        // 定义返回类型，这里是泛型对应的类型
        Type type = new TypeToken<ArrayList<FormBean>>() {
        }.getType();

        // The asset must hold a JSON array of FormBean objects for the loop below to have a list
        // to walk.
        List<FormBean> formBeanList = gson.fromJson(json, type);

        for (FormBean item : formBeanList) {
            String key = item.getKey();

            // Keyless beans keep their parsed value and are also skipped by the callback, because
            // continue jumps past it.
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            try {
                Class<?> clazz = source.getClass();
                // getDeclaredField finds only fields declared on the source's own class, not
                // inherited ones. A missing field throws here and leaves the bean's value as
                // parsed.
                Field field = clazz.getDeclaredField(key);

                field.setAccessible(true);
                String value;

                Object valueObject = field.get(source);
                // A null field becomes an empty string, so a money row then shows only the
                // currency sign.
                if (valueObject == null) {
                    value = "";
                } else {
                    value = String.valueOf(valueObject);
                }

                // Example: a money field holding 12.5 becomes "￥12.5"; any other field is shown as
                // its String.valueOf text.
                if (item.isMoney()) {
                    item.setValue("￥" + value);
                } else {
                    item.setValue(value);
                }

                // This tests the raw value, not the prefixed one, so a boolean field shows the
                // yes/no text even when the bean is marked as money.
                if ("true".equals(value)) {
                    // 回显值转换
                    item.setValue("是");
                } else if ("false".equals(value)) {
                    // 回显值转换
                    item.setValue("否");
                }
            } catch (Exception e) {
                // 字段不存在等情况，忽略
            }

            // Runs for every keyed bean after its value is set. It also runs when the field lookup
            // failed and the bean kept its parsed value.
            if(formBeanCallback != null){
                formBeanCallback.onFormBean(item,source);
            }
        }

        return formBeanList;
    }

    /**
     * Receives each keyed bean after filling, together with the source object, so callers can
     * adjust the displayed value.
     */
    public interface FormBeanCallback{
        void onFormBean(FormBean formBean, Object source);
    }

    /**
     * Writes each keyed bean's value into the same-named field declared on the object's own class.
     * Missing fields and fields whose type cannot take the value throw inside the try and are
     * skipped. Returns the same object it was given, now changed.
     */
    public static Object applyFormValues(List<FormBean> formBeanList, Object object) {

        for (FormBean formBean : formBeanList) {
            String key = formBean.getKey();

            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Class<?> clazz = object.getClass();

            try {
                // Despite its name, this holds the field for whatever key the current bean has.
                Field idCardField = clazz.getDeclaredField(key);
                idCardField.setAccessible(true);
                idCardField.set(object, formBean.getValue());
            } catch (Exception e) {
                // 字段不存在等情况，忽略
            }
        }
        return object;
    }

    /**
     * 将参数转换为multipart/form-data类型的RequestBody，值为null时使用空字符串
     *
     * @param params 参数
     */
    public static Map<String, RequestBody> toRequestBodies(Map<String, String> params) {
        // A HashMap keeps no particular order of the parts.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            // Every part gets the multipart/form-data type; for example, {"name": null} yields a
            // "name" part with an empty body.
            RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_FORM, value);
            requestBodyMap.put(key, body);
        }
        return requestBodyMap;
    }

}
