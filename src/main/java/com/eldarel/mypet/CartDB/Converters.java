/*
 * Converts the app's model objects, and ArrayLists of three of them, to and from JSON text with
 * Gson, so Room can store each one in a single text column. Each pair is symmetric: a to-method
 * parses what the matching from-method wrote. A new Gson is built on each call, so no state is
 * shared between calls.
 */
package com.eldarel.mypet.CartDB;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarel.mypet.Models.Appointments;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.Question;
import com.eldarel.mypet.Models.SubCategory;
import com.eldarel.mypet.Models.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    @TypeConverter
    public static ArrayList<Pets> toPetsArrayList(String value) {
        // The TypeToken keeps the element type that generics erase; with a bare ArrayList.class,
        // Gson would fill the list with generic maps instead of Pets objects.
        Type listType = new TypeToken<ArrayList<Pets>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromPetsArrayList(ArrayList<Pets> listEmp) {
        // Writes the whole list, nested objects included, as one JSON array string.
        return new Gson().toJson(listEmp);
    }

    @TypeConverter
    public static ArrayList<Question> toQuestionArrayList(String value) {
        Type listType = new TypeToken<ArrayList<Question>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromQuestionArrayList(ArrayList<Question> listEmp) {
        return new Gson().toJson(listEmp);
    }

    @TypeConverter
    public static ArrayList<Image> toImageArrayList(String value) {
        Type listType = new TypeToken<ArrayList<Image>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromImageArrayList(ArrayList<Image> listEmp) {
        return new Gson().toJson(listEmp);
    }

    @TypeConverter
    public static Appointments toAppointment(String value) {
        // A single object is not generic, so the plain class is enough to tell Gson the target
        // type.
        return new Gson().fromJson(value, Appointments.class);
    }
    @TypeConverter
    public static String fromAppointment(Appointments emp) {
        return new Gson().toJson(emp);
    }

    @TypeConverter
    public static SubCategory toSubCategory(String value) {
        return new Gson().fromJson(value, SubCategory.class);
    }
    @TypeConverter
    public static String fromSubCategory(SubCategory emp) {
        return new Gson().toJson(emp);
    }

    @TypeConverter
    public static Category toCategory(String value) {
        return new Gson().fromJson(value, Category.class);
    }
    @TypeConverter
    public static String fromCategory(Category emp) {
        return new Gson().toJson(emp);
    }

    @TypeConverter
    public static User toUser(String value) {
        // A column holding SQL NULL reaches here as null, and Gson returns null for a null string
        // rather than throwing.
        return new Gson().fromJson(value, User.class);
    }
    @TypeConverter
    public static String fromUser(User emp) {
        return new Gson().toJson(emp);
    }

    @TypeConverter
    public static Pets toPets(String value) {
        return new Gson().fromJson(value, Pets.class);
    }
    @TypeConverter
    public static String fromPets(Pets emp) {
        return new Gson().toJson(emp);
    }
}
