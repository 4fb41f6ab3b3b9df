package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see Backend): the catalogue read from the data file
 * (catalogue.json). Field names are the file's keys. Goods keep their stock and get_num here and
 * the Store changes them.
 */
class Catalogue {

    Map<String, String> sys_info;
    List<String> payment;
    int page_size;
    /** Coins per yuan. */
    int coin_rate;
    /** Coins of each weekday's sign-in, Sunday first. */
    List<Integer> sign_coins;
    String perk_title;
    int perk_days;
    String perk_adv_id;
    int pay_minutes;
    /** Delivery fee of every order line, shown by the order detail. */
    String dispatch_fee;
    List<Tab> tabs;
    List<Category> categories;
    List<Goods> goods;
    Map<String, List<Banner>> banners;
    List<QuestionType> question_types;
    Map<String, String> rich_text;
    List<TbGoods> tb_goods;
    List<PhoneBill> phone_bills;

    static class Tab {
        int cid;
        String type_name;
        String icon_on;
        String icon_off;
    }

    static class Category {
        int id;
        String name;
        List<Category> children;
    }

    static class Goods {
        int id;
        String title;
        String image;
        List<String> images;
        String price;
        String original_price;
        String perk1;
        String perk2;
        String perk3;
        String wr_perk;
        int is_wr;
        int get_num;
        int stock;
        /** Seconds from the server's start to the end of the goods' countdown. */
        long countdown;
        List<Sku> sku_price;
        List<Integer> cids;

        String perk(int tier) {
            return tier == 1 ? perk1 : tier == 2 ? perk2 : perk3;
        }

        /** Lowest price: perk goods less their three tiers and wr_perk; special-sale goods their price. */
        BigDecimal minPrice() {
            if (is_wr == 0) {
                return new BigDecimal(price);
            }
            return new BigDecimal(price).subtract(new BigDecimal(perk1)).subtract(new BigDecimal(perk2))
                    .subtract(new BigDecimal(perk3)).subtract(new BigDecimal(wr_perk));
        }

        Sku sku(String id) {
            for (Sku s : sku_price) {
                if (String.valueOf(s.id).equals(id)) {
                    return s;
                }
            }
            return null;
        }
    }

    static class Sku {
        int id;
        String price;
    }

    static class Banner {
        String image;
        /** Sent as JSON text: isOut, url, type, gid; a key left out is not sent. */
        JsonObject path;
    }

    static class QuestionType {
        int id;
        String t_name;
        List<Question> questions;
    }

    static class Question {
        String title;
        String content;
    }

    static class TbGoods {
        String title;
        String pict_url;
        String zk_final_price;
        String coupon_amount;
        String coupon_share_url;
        /** Days from now to the coupon's end; sent as coupon_end_time "yyyy-MM-dd HH:mm:ss", the last second of that day. */
        int coupon_end_days;
        String item_url;
        String user_type;
        String shop_title;
        String volume;
    }

    static class PhoneBill {
        String name;
        String amount;
        String enough;
        /** Validity in days from the user's creation (negative: already past). */
        int start_days;
        int end_days;
    }

    static Catalogue read(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Catalogue.class);
        }
    }

    Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Whether goods g is in category cid or in one of its children. */
    boolean inCategory(Goods g, int cid) {
        if (g.cids.contains(cid)) {
            return true;
        }
        Category c = category(cid);
        if (c != null && c.children != null) {
            for (Category child : c.children) {
                if (g.cids.contains(child.id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
