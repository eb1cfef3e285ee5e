/*
 * Wraps one private SharedPreferences file chosen by name. Scalars go through put and the typed
 * getters; objects and lists become JSON strings through one Gson instance and are read back with
 * a class or a TypeToken type. Writes use apply, so readers in the same process see them at once
 * while the file is written in the background.
 */
package com.lansanex.education.util.dataBase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.bean.Subject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 指定文件名的 SharedPreferences 存储，列表和对象以 Gson JSON 保存
 */
public class DataSaveSP {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public DataSaveSP(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Long, Boolean and Float keep their types. Anything else, Double and String
     * included, is stored as its toString(), and a null value removes the key. Reading a key with
     * a getter of another type throws ClassCastException, for example put(k, 5L) followed by
     * getInt(k).
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getlong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void setDataObiect(String key, Object object) {
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * Returns null when the key was never written; the stored JSON must match cls.
     */
    public <T> T getDataObiect(String key, Class<T> cls) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    public void setExamList(String key, List<ExamKind> list) {
        setList(key, list);
    }

    public List<ExamKind> getExamList(String key) {
        // The anonymous TypeToken carries the element type that erasure would lose, so Gson builds
        // ExamKind objects rather than maps.
        return getList(key, new TypeToken<List<ExamKind>>() {
        }.getType());
    }

    public void setSubjectList(String key, List<MyAnswer> list) {
        setList(key, list);
    }

    public List<MyAnswer> getSubjectList(String key) {
        return getList(key, new TypeToken<List<MyAnswer>>() {
        }.getType());
    }

    /** 已完成试卷的试题，交给结果页 */
    public void setSubjectListData(String key, List<Subject> list) {
        setList(key, list);
    }

    public void setDataList(String key, List<String> list) {
        setList(key, list);
    }

    public List<String> getDataList(String key) {
        return getList(key, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setStringList(String key, List<String> list) {
        setList(key, list);
    }

    public List<String> getStringList(String key) {
        return getList(key, new TypeToken<List<String>>() {
        }.getType());
    }

    /** 退出登录：清除登录页保存的数据 */
    public void clearUser() {
        // Removes the four login keys in one edit; all other keys survive logout.
        preferences.edit().remove("user").remove("token").remove("mid").remove("tel").apply();
    }

    /** 清除正在练习的试卷保存的答案 */
    public void clearMyanswer() {
        remove("subject_my_answer");
    }

    /**
     * Only this exact key is removed.
     */
    public void clearSubjlist() {
        remove("SubjectList");
    }

    private void setList(String key, List<?> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Never returns null: a missing key, or JSON that is null, gives a new empty list.
     */
    private <T> List<T> getList(String key, Type type) {
        String json = preferences.getString(key, null);
        List<T> list = json == null ? null : gson.fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }
}
