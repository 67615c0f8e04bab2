/*
 * Each field is private with a getter and a setter, and Room reads and writes the stored fields
 * through these pairs, so every column needs both. No field is derived from another, and no method
 * validates or computes anything: a cart row holds exactly what was set.
 */
package com.eldarel.mypet.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/**
 * A product or service from the server, and a row of the local cart table (columns as in CartDao_Impl;
 * list and object columns go through Converters, registered on CartDB).
 */
@Entity
public class Product {
    /**
     * The server id is the primary key and autoGenerate is not set, so it must be set before
     * insertion; inserting id 5 twice through insertProduct leaves one row holding the second
     * product's values.
     */
    @PrimaryKey
    private int id;
    /**
     * There are three name fields, name, name_ar and name_en, kept apart; nothing here picks one
     * by language.
     */
    private String name_ar;
    private String name_en;
    /**
     * price is a double while discount is a String, so any numeric use of discount needs parsing
     * first.
     */
    private double price;
    private String item_type;
    private String discount;
    /**
     * cart_quantity is its own column beside quantity and stock_amount; this class keeps no rule
     * between them, such as a cap.
     */
    private int cart_quantity;
    /**
     * images defaults to null, not to an empty list, when never set.
     */
    private ArrayList<Image> images;
    private Appointments appointments;
    private String discount_from;
    private String discount_to;
    private String name;
    private String description;
    private String description_ar;
    private String description_en;
    private int user_id;
    /**
     * pet_id and parent_id are Strings while user_id, category_id and sub_category_id are ints; a
     * missing int id reads as 0.
     */
    private String pet_id;
    private int category_id;
    private int sub_category_id;
    private String parent_id;
    private int quantity;
    private int stock_amount;
    private int upon_days;
    /**
     * upon_days and per_order are ints with no range check here.
     */
    private int per_order;
    private String tags;
    /**
     * publish, approved and is_favorite are int flags, not booleans.
     */
    private int publish;
    private int approved;
    /**
     * created_at, updated_at, deleted_at, discount_from, discount_to and cart_date stay as
     * unparsed Strings.
     */
    private String created_at;
    private String updated_at;
    private String deleted_at;
    /**
     * url and cover are plain Strings, unchecked here.
     */
    private String url;
    /**
     * cart_id is a plain column, separate from the primary key id.
     */
    private int cart_id;
    private String cart_date;
    private String sold_by;
    private String item_rate;
    private String cover;
    private int is_favorite;
    private int count_solid;
    /**
     * pet holds one Pets object while pets holds a list; they are separate columns and are not
     * kept in step.
     */
    private Pets pet;
    private Category category;
    /**
     * category and sub_category sit beside category_id and sub_category_id without being checked
     * against them.
     */
    private SubCategory sub_category;
    /**
     * user holds a full User object, while user_id is a separate int that nothing here keeps equal
     * to the user's id.
     */
    private User user;
    private boolean isChoose;
    private boolean isSelectImage;
    /**
     * questions and pets default to null when unset.
     */
    private ArrayList<Question> questions;
    private ArrayList<Pets> pets;

    public int getId() {
        return id;
    }

    /**
     * Changing the id moves the product to another primary key, so a later update or delete
     * matches the new id, not the stored one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName_ar() {
        return name_ar;
    }

    public void setName_ar(String name_ar) {
        this.name_ar = name_ar;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * item_type is a free String; this class accepts any value.
     */
    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getCart_quantity() {
        return cart_quantity;
    }

    /**
     * There is no bound check, so 0 or a negative count is stored as given.
     */
    public void setCart_quantity(int cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * setImages, like the other list setters, keeps the caller's list object, so later changes to
     * that list show through this product.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public Appointments getAppointments() {
        return appointments;
    }

    public void setAppointments(Appointments appointments) {
        this.appointments = appointments;
    }

    public String getDiscount_from() {
        return discount_from;
    }

    public void setDiscount_from(String discount_from) {
        this.discount_from = discount_from;
    }

    public String getDiscount_to() {
        return discount_to;
    }

    public void setDiscount_to(String discount_to) {
        this.discount_to = discount_to;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_ar() {
        return description_ar;
    }

    public void setDescription_ar(String description_ar) {
        this.description_ar = description_ar;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPet_id() {
        return pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(int stock_amount) {
        this.stock_amount = stock_amount;
    }

    public int getUpon_days() {
        return upon_days;
    }

    public void setUpon_days(int upon_days) {
        this.upon_days = upon_days;
    }

    public int getPer_order() {
        return per_order;
    }

    public void setPer_order(int per_order) {
        this.per_order = per_order;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public String getCart_date() {
        return cart_date;
    }

    public void setCart_date(String cart_date) {
        this.cart_date = cart_date;
    }

    public String getSold_by() {
        return sold_by;
    }

    public void setSold_by(String sold_by) {
        this.sold_by = sold_by;
    }

    public String getItem_rate() {
        return item_rate;
    }

    public void setItem_rate(String item_rate) {
        this.item_rate = item_rate;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getCount_solid() {
        return count_solid;
    }

    public void setCount_solid(int count_solid) {
        this.count_solid = count_solid;
    }

    public Pets getPet() {
        return pet;
    }

    public void setPet(Pets pet) {
        this.pet = pet;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public SubCategory getSub_category() {
        return sub_category;
    }

    public void setSub_category(SubCategory sub_category) {
        this.sub_category = sub_category;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public boolean isSelectImage() {
        return isSelectImage;
    }

    public void setSelectImage(boolean isSelectImage) {
        this.isSelectImage = isSelectImage;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public ArrayList<Pets> getPets() {
        return pets;
    }

    public void setPets(ArrayList<Pets> pets) {
        this.pets = pets;
    }
}
