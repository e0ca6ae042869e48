// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 answering every endpoint the app
// calls on its o2o/course/home/wd sites (also under /test/) and the video vendor's host (reached through the JVM's
// http.proxyHost/http.proxyPort), with state seeded from seed.json and kept in memory. Unknown paths answer an HTML page.
package com.welnefen.kuji.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welnefen.kuji.pay.utils.SafeUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private static final String STATE = "feedback appraisals refunds readings retrain_requests realnames watch_records"
            + " teacher_confirmations closed_questions addresses bank_infos daily_choices evaluations qr_logins logs confirmations";
    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>(), captchas = new HashMap<>(), smsCodes = new HashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** Bytes with a label: an uploaded part's file name, or a reply's content type. */
    private static class Blob {
        final String label;
        final byte[] data;

        Blob(String label, byte[] data) {
            this.label = label;
            this.data = data;
        }
    }

    private static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Blob> files = new HashMap<>();
        JsonObject json = new JsonObject();
        HttpExchange ex;
        String page, path, arg = "", tok;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseString(new String(bytes(in), UTF_8).replace("{host}", "127.0.0.1:" + port())).getAsJsonObject();
        }
        for (String k : STATE.split(" ")) {
            db.add(k, new JsonArray());
        }
        db.add("downloads", new JsonObject());
        for (JsonObject f : where("files", o -> true)) {
            String content = String.join("\n", java.util.Collections.nCopies(Math.max(1, num(s(f, "pages"))), s(f, "content")));
            files.put(s(f, "id"), new Blob(s(f, "name"), content.getBytes(UTF_8)));
        }
        routes();
        http.createContext("/", this::serve);
        // A thread per exchange: a client that stops reading a download must not stall the others.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String captchaText(String uuid) {
        return captchas.get(uuid);
    }

    /** A fresh token for the account with this phone, as a login would issue. */
    public synchronized String tokenFor(String phone) {
        return login(find("accounts", eq("mobile", phone)));
    }

    /** The seed data plus everything the app submitted (lists named in STATE); read it after the app's request ended. */
    public JsonObject state() {
        return db;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on port " + server.port());
    }

    private void routes() {
        // accounts
        on(encrypted(r -> {
            JsonObject a = find("accounts", eq("mobile", dec(r.p("username"))));
            need(a != null && s(a, "password").equals(dec(r.p("password"))), "手机号或密码错误");
            String token = login(a);
            r.ex.getResponseHeaders().add("Set-Cookie", "o2o_token=" + token + "; Path=/");
            return ok(obj("token", token, "userinfo", userinfo(a)));
        }), "appserver/login");
        on(encrypted(r -> {
            String phone = dec(r.p("phone")), pwd = dec(r.p("password"));
            need(find("accounts", eq("mobile", phone)) == null, "该手机号已注册");
            need(sms(phone, dec(r.p("mcode"))), "短信验证码错误");
            checkPassword(pwd);
            String id = String.valueOf(1001 + db.getAsJsonArray("accounts").size());
            JsonObject a = obj("userid", id, "crm_stu_id", "C" + id, "uc_id", "U" + id, "id", id, "mobile", phone,
                    "password", pwd, "name", "", "nickname", "", "email", "", "headimg", base + "img/head" + id + ".png",
                    "gender", "0", "birth", "", "collect", "0");
            add("accounts", a);
            return ok(obj("token", login(a), "userinfo", userinfo(a)));
        }), "appserver/register");
        on(r -> {
            JsonObject a = me(r);
            return a != null ? ok(obj("token", r.tok)) : fail(dec(r.p("token")).isEmpty() ? "" : "登录已失效，请重新登录");
        }, "appserver/check_token");
        on(r -> ok(obj("uuid", captcha())), "ol/user/get_uuid");
        on(r -> png(captchas.getOrDefault(r.arg, "----")), "ol/user/no_c_captcha/*");
        on(r -> sendSms(r, true), "api/sendsms/user_reg_app_with_code_sms");
        on(r -> sendSms(r, false), "api/sendsms/user_forget_app_sms");
        on(r -> {
            need(sms(r.p("mobile"), r.p("mcode")), "短信验证码错误");
            return ok(obj());
        }, "appserver/check_phone_code");
        on(r -> {
            String phone = dec(r.p("phone")), pwd = dec(r.p("newPassword"));
            JsonObject a = find("accounts", eq("mobile", phone));
            need(a != null, "该手机号未注册");
            need(sms(phone, dec(r.p("mcode"))), "短信验证码错误");
            setPassword(a, pwd);
            smsCodes.remove(phone);
            return ok(obj());
        }, "appserver/forget_passwd", "appserver/initchangepassword");
        on(r -> {
            JsonObject a = user(r);
            need(s(a, "password").equals(dec(r.p("oriPassword"))), "原密码错误");
            setPassword(a, dec(r.p("newPassword")));
            return ok(obj("token", login(a)));
        }, "appserver/edit_passwd");
        on(encrypted(r -> ok(profile(user(r)))), "appserver/user_info");
        on(encrypted(r -> {
            JsonObject a = user(r);
            need(!r.p("nickName").isEmpty() && !r.p("name").isEmpty(), "请填写昵称和姓名");
            need(r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
            String birthday = r.p("birthday");
            String birth = birthday.isEmpty() ? s(a, "birth") : "" + new SimpleDateFormat("yyyy-M-d").parse(birthday).getTime() / 1000;
            copy(obj("nickname", r.p("nickName"), "name", r.p("name"), "email", r.p("email"), "gender", r.p("sex"),
                    "birth", birth, "mobile", s(a, "mobile").isEmpty() ? r.p("phone") : s(a, "mobile")), a);
            return ok(obj());
        }), "appserver/edit_userinfo");
        on(encrypted(r -> {
            JsonObject a = user(r), d = profile(a);
            String uid = s(a, "userid");
            double paid = 0, unpaid = 0;
            JsonArray names = new JsonArray(), ways = new JsonArray();
            for (JsonObject c : where("cost_records", eq("uid", s(a, "crm_stu_id")))) {
                paid += dbl(s(c, "FEE_MONEY"));
                if (!ways.contains(new JsonPrimitive(s(c, "FEE_WAY")))) {
                    ways.add(s(c, "FEE_WAY"));
                }
            }
            for (JsonObject o : where("orders", eq("uid", s(a, "crm_stu_id")))) {
                names.add(s(o, "name"));
                unpaid += dbl(s(o, "wsje"));
            }
            d.add("crm_info", obj("sum_money", paid, "not_pay_money", unpaid, "fee_way", ways, "fs_name", names));
            d.add("total", obj("collect", s(a, "collect"), "faq", "" + where("feedback", eq("userid", uid)).size(),
                    "watch", "" + where("watch_records", eq("user_id", uid)).size()));
            return ok(d);
        }), "appserver/user_order_info");
        on(r -> {
            JsonObject a = user(r);
            a.addProperty("headimg", fileUrl(upload(r)));
            return ok(obj("imageurl", s(a, "headimg")));
        }, "appserver/updatehead");
        on(r -> {
            user(r);
            need(r.p("type").matches("[01]"), "证件类型错误");
            return ok(obj("imageurl", fileUrl(upload(r))));
        }, "appserver/updateidcard");
        on(r -> {
            JsonObject a = acct(r.arg), n = a == null ? null : find("realnames", eq("userid", s(a, "userid")));
            need(a != null, "用户不存在");
            return ok(n != null ? n : obj("headimg", "", "id_card_front", "", "id_card_back", "", "STU_NAME", "", "STU_IDCARD", ""));
        }, "ol/cart/get_user_id_info/*");
        on(r -> {
            try {
                JsonObject a = acct(r.arg);
                need(a != null, "用户不存在");
                replace("realnames", "userid", fields(r, a, "请完善实名信息", "headimg", "id_card_front", "id_card_back", "STU_NAME", "STU_IDCARD"));
                return obj("code", "1", "msg", "提交成功");
            } catch (Fail f) {
                return obj("code", "0", "msg", f.getMessage());
            }
        }, "ol/cart/add_user_id_info/*");
        on(r -> {
            JsonObject b = find("bank_infos", eq("userid", s(user(r), "userid")));
            return ok(obj("is_bank", b == null ? 0 : 1, "info", b == null ? obj() : b));
        }, "appinfo/getinfo");
        on(r -> ok(obj("is_bank", 1, "info", replace("bank_infos", "userid",
                fields(r, user(r), "请完善银行卡信息", "STU_NAME", "BANK_NAME", "BANK_CARD", "BANK_TEL", "ID_CARD")))), "appinfo/setinfo");
        on(r -> ok(add("logs", rec(r))), "appuse/student/upload");

        // start-up, home and learning centre
        on(r -> ok(pending(r, "service_teachers", "stu_mobile", "teacher_confirmations", "service_id")), "appcenter/stu_service_lists");
        on(r -> {
            JsonObject a = user(r);
            JsonArray list = r.json.has("list") ? r.json.getAsJsonArray("list") : new JsonArray();
            need(list.size() > 0, "请评价服务老师");
            for (JsonElement e : list) {
                need(find("service_teachers", eq("service_id", s(e, "service_id")).and(eq("stu_mobile", s(a, "mobile")))) != null, "服务老师不存在");
            }
            for (JsonElement e : list) {
                add("teacher_confirmations", copy(e.getAsJsonObject(), obj("userid", s(a, "userid"))));
            }
            return ok(obj());
        }, "appclasses/submit_stu_service_tea");
        on(r -> ok(pending(r, "consultations", "stu_phone", "closed_questions", "consulting_id")), "appcenter/consulting_lists");
        on(r -> {
            need(find("consultations", eq("consulting_id", r.p("consulting_id")).and(eq("stu_phone", s(user(r), "mobile")))) != null, "咨询不存在");
            return ok(add("closed_questions", rec(r)));
        }, "appclasses/ajax_close_consulting");
        on(r -> {
            JsonElement v = db.getAsJsonObject("versions").get(r.p("model"));
            need(v != null, "未知的应用");
            return ok(v);
        }, "appserver/check_version_new");
        on(r -> {
            need(!r.p("video_id").isEmpty(), "缺少视频");
            return ok(add("watch_records", rec(r)));
        }, "appclasses/save_video_play_log");
        on(r -> ok(obj("app_coverad", db.get("cover_ad"))), "appserver/cover_ad");
        on(r -> ok(obj("banner", db.get("banners"))), "appserver/showbanner");
        on(r -> ok(me(r) == null ? new JsonArray() : db.get("subjects")), "appserver/get_subject_center");
        String[][] seedLists = {{"index.php/Home/App/navbar", "home_menu"}, {"index.php/Home/App/search_keywords", "search_keywords"},
                {"index.php/Home/App/app_share", "share_texts"}, {"api/appplugin/index", "learn_center"}, {"api/appmenu/coupons", "cards"},
                {"api/apphome", "home_data"}, {"appserver/getsubject", "subjects"}, {"api/apphome/listaudio", "audios"},
                {"api/apphome/listvideo", "all_videos"}, {"api/apphome/get_fond_video", "interest_videos"}};
        for (String[] l : seedLists) {
            on(r -> ok(db.get(l[1])), l[0]);
        }
        on(r -> {
            JsonElement f = db.getAsJsonObject("follow_me").get(r.p("id"));
            need(f != null, "内容不存在");
            return ok(f);
        }, "api/apphome/getlearn");
        on(r -> {
            JsonObject a = find("audios", eq("id", r.p("id")));
            need(a != null, "内容不存在");
            return ok(obj("info", s(a, "info"), "audio_list", a.get("audio_list")));
        }, "api/apphome/getaudio");
        on(r -> ok(arr(page(where("info_list", o -> true), num(r.p("page")), 10))), "api/apphome/listarticle");
        on(r -> {
            List<JsonObject> open = unconfirmed(user(r));
            return ok(obj("count", open.size(), "message", first(open, null)));
        }, "appcenter/get_unconfirmed_messages");
        on(r -> {
            JsonObject a = user(r);
            need(unconfirmed(a).stream().anyMatch(eq("id", r.p("id"))), "消息不存在");
            add("confirmations", rec(r));
            return ok(obj("count", unconfirmed(a).size()));
        }, "appcenter/message_submit_confirm");
        on(r -> {
            user(r);
            return ok(db.get("file_folders"));
        }, "appcenter/getFileCatList");
        on(r -> {
            user(r);
            String name = folderName(db.get("file_folders"), r.p("id"));
            need(name != null, "目录不存在");
            JsonArray list = new JsonArray();
            int downloads = 0;
            for (JsonObject f : where("files", eq("folder", r.p("id")))) {
                list.add(obj("childFileId", s(f, "id"), "childFileName", s(f, "name"), "detailUrl", fileUrl(s(f, "id"))));
                downloads += num(s(db.getAsJsonObject("downloads"), s(f, "id")));
            }
            return ok(arr(Arrays.asList(obj("parentFileId", r.p("id"), "parentFileName", name, "downloadNum", "" + downloads, "childDataList", list))));
        }, "appcenter/getFileDataById");
        on(r -> ok(arr(where("finished_courses", eq("mobile", s(user(r), "mobile"))))), "api/evaluate/lists");
        on(r -> {
            JsonObject c = find("finished_courses", eq("grade_id", r.arg)), e = evaluation(user(r), r.arg);
            need(c != null, "班级不存在");
            return ok(obj("xm", s(c, "tea_name"), "name", s(c, "grade"), "tea_id", s(c, "tea_id"), "sj", s(c, "tea_mobile"),
                    "stu_evaluate", e == null ? "" : s(e, "stu_evaluate"), "zycd", e == null ? 0 : e.get("zycd"),
                    "fwtd", e == null ? 0 : e.get("fwtd"), "is_evaluate", e != null));
        }, "api/evaluate/get_grade_info/*");
        on(r -> {
            JsonObject a = user(r), c = find("finished_courses", eq("grade_id", r.p("grade_id")).and(eq("mobile", s(a, "mobile"))));
            int zycd = (int) dbl(r.p("zycd")), fwtd = (int) dbl(r.p("fwtd"));
            need(c != null && s(c, "tea_mobile").equals(r.p("tea_mobile")), "班级或老师不存在");
            need(evaluation(a, r.p("grade_id")) == null, "您已评价过该班级");
            need(zycd >= 1 && zycd <= 5 && fwtd >= 1 && fwtd <= 5 && !r.p("stu_evaluate").isEmpty(), "请完成评价");
            return ok(add("evaluations", copy(obj("zycd", zycd, "fwtd", fwtd), rec(r))));
        }, "api/evaluate/submit");
        on(r -> {
            JsonObject a = me(r);
            if (a == null) {
                return copy(obj("errno", "2"), fail("您的账号已失效，请退出账号后重新登录！"));
            }
            return ok(arr(where("reading_classes", c -> c.getAsJsonArray("members").contains(new JsonPrimitive(s(a, "userid"))))));
        }, "api/recite/classes");
        on(r -> {
            need(find("reading_classes", eq("id", r.p("id"))) != null, "班级不存在");
            JsonObject a = me(r);
            JsonArray out = new JsonArray();
            for (JsonObject i : where("reading_items", eq("class_id", r.p("id")))) {
                boolean read = find("readings", eq("item", s(i, "id")).and(o -> a == null || s(o, "userid").equals(s(a, "userid")))) != null;
                out.add(copy(obj("isRead", read ? "1" : "0"), i.deepCopy()));
            }
            return ok(out);
        }, "api/recite/getread");
        on(r -> {
            JsonObject a = user(r);
            need(find("reading_items", eq("id", r.p("id"))) != null, "内容不存在");
            return ok(obj("id", s(add("readings", obj("id", "" + ++seq, "item", r.p("id"), "userid", s(a, "userid"))), "id")));
        }, "api/recite/reading");
        on(r -> {
            user(r);
            need(!r.p("guid").isEmpty(), "二维码无效");
            return ok(add("qr_logins", rec(r)));
        }, "ol/user/qrcode_login/*");
        on(r -> {
            List<String> chosen = chosen(r.p("uid"));
            JsonArray groups = db.getAsJsonArray("daily_subjects").deepCopy();
            for (JsonObject c : children(groups)) {
                c.addProperty("ischeck", chosen.contains(s(c, "id")) ? "1" : "0");
            }
            return ok(groups);
        }, "api/apphome/getsubject");
        on(r -> {
            JsonObject a = acct(r.p("uid"));
            need(a != null, "用户不存在");
            if ("1".equals(r.p("type"))) {
                List<String> ids = Arrays.stream(r.p("id").split("&")).filter(i -> !i.isEmpty()).collect(Collectors.toList());
                need(children(db.getAsJsonArray("daily_subjects")).stream().map(c -> s(c, "id")).collect(Collectors.toList()).containsAll(ids), "科目不存在");
                replace("daily_choices", "userid", obj("userid", s(a, "userid"), "ids", GSON.toJsonTree(ids)));
            }
            List<String> chosen = chosen(s(a, "userid"));
            return ok(arr(children(db.getAsJsonArray("daily_subjects")).stream().filter(c -> chosen.contains(s(c, "id"))).collect(Collectors.toList())));
        }, "api/apphome/showsubject");

        // me tab: feedback, messages, orders, refunds, addresses
        on(r -> {
            user(r);
            String id = upload(r);
            return ok(obj("ImageUrl", fileUrl(id), "ImageId", id));
        }, "api/feedback/uploadimg");
        on(r -> {
            JsonObject a = user(r);
            need(r.p("content").trim().length() > 0, "请填写反馈内容");
            JsonArray images = new JsonArray();
            for (String id : r.p("imageurl").split("@")) {
                need(id.isEmpty() || files.containsKey(id), "图片不存在");
                if (!id.isEmpty()) {
                    images.add(fileUrl(id));
                }
            }
            return ok(add("feedback", obj("userid", s(a, "userid"), "content", r.p("content"), "images", images)));
        }, "api/feedback/submit");
        on(r -> {
            user(r);
            need(num(r.p("stars")) >= 1 && num(r.p("stars")) <= 5, "请选择评分");
            return ok(add("appraisals", rec(r)));
        }, "api/feedback/comment");
        on(r -> {
            JsonObject a = user(r);
            JsonArray out = new JsonArray();
            for (JsonObject h : where("homework", o -> true)) {
                int asked = where("questions", eq("homework", s(h, "id")).and(eq("userid", s(a, "userid")))).size();
                out.add(obj("id", s(h, "id"), "name", s(h, "name"), "faq_num", "" + asked));
            }
            return ok(out);
        }, "api/feedback/index");
        on(r -> ok(arr(where("questions", eq("userid", s(user(r), "userid"))))), "api/feedback/lists");
        on(r -> {
            user(r);
            return ok(obj("systemMessages", arr(where("messages", eq("tab", "system"))),
                    "remindMessages", arr(where("messages", eq("tab", "system").negate()))));
        }, "appserver/messages");
        on(r -> {
            user(r);
            List<JsonObject> list = where("messages", eq("tab", r.p("type")));
            return ok(obj("total", list.size(), "pagenum", num(r.p("page")), "list", arr(page(list, num(r.p("page")), 5))));
        }, "appserver/new_messages");
        on(r -> {
            JsonArray info = new JsonArray();
            Map<String, JsonArray> years = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject c : where("cost_records", eq("uid", s(acct(r.p("uid")), "crm_stu_id")))) {
                years.computeIfAbsent(s(c, "FEE_DATE").substring(0, 4), y -> new JsonArray()).add(c);
            }
            years.forEach((year, items) -> info.add(obj("year", year, "items", items)));
            return ok(obj("title", "消费记录", "info", info));
        }, "ol/order/selld_ajax");
        on(r -> {
            JsonArray orders = new JsonArray();
            for (JsonObject o : where("orders", eq("uid", r.p("uid")))) {
                orders.add(copy(obj("is_refund", find("refunds", eq("ord_num", s(o, "order_id"))) != null), o.deepCopy()));
            }
            return ok(obj("uid", r.p("uid"), "title", "我的订单", "order", orders));
        }, "ol/order/olist_ajax");
        on(r -> {
            JsonObject o = find("orders", eq("order_id", r.arg)), a = o == null ? null : acct(s(o, "uid"));
            need(a != null, "订单不存在");
            JsonObject reply = ok(obj("stuname", s(a, "name"), "sch", s(o, "sch"), "dianhua", s(a, "mobile"), "tea", s(o, "tea")));
            reply.add("tflx", db.get("refund_types"));
            return reply;
        }, "ol/order/app_get_refund/*");
        on(r -> {
            need(find("orders", eq("order_id", r.p("ord_num"))) != null, "订单不存在");
            need(find("refunds", eq("ord_num", r.p("ord_num"))) == null, "已提交退费申请");
            need(db.getAsJsonArray("refund_types").contains(new JsonPrimitive(r.p("tflx"))), "请选择退费类型");
            need(!r.p("reason").trim().isEmpty(), "请输入退费原因");
            return ok(add("refunds", rec(r)));
        }, "ol/order/refund_submit_new");
        on(r -> {
            JsonArray lists = new JsonArray();
            for (JsonObject o : where("retrains", eq("mobile", r.p("mobile")))) {
                JsonObject req = find("retrain_requests", eq("id", s(o, "id")));
                lists.add(req == null ? o : copy(obj("show_text", "已申请", "reason", "已申请" + s(o, "fxlx")), o.deepCopy()));
            }
            return ok(obj("title", "复训订单", "lists", lists));
        }, "appol/order/fx_order_list");
        on(r -> {
            JsonObject a = user(r), o = find("retrains", eq("id", r.arg).and(eq("mobile", s(a, "mobile"))));
            need(o != null, "订单不存在");
            need(find("retrain_requests", eq("id", r.arg)) == null, "您已提交过复训申请");
            need(s(o, "refuse").isEmpty(), s(o, "refuse"));
            add("retrain_requests", obj("id", r.arg, "userid", s(a, "userid"), "fxlx", s(o, "fxlx")));
            return ok(obj("fxlx", s(o, "fxlx")));
        }, "api/fuxun/apply_fuxun/*");
        on(r -> {
            need(acct(r.p("phone")) != null, "用户不存在");
            List<JsonObject> list = where("addresses", eq("owner", r.p("phone")));
            return copy(obj("type", list.isEmpty() ? 1 : 2), ok(arr(list)));
        }, "appcenter/address_manage");
        on(r -> {
            need(!r.p("name").isEmpty() && !r.p("phone2").isEmpty() && !r.p("address").isEmpty(), "请完善收件信息");
            return ok(replace("addresses", "owner", obj("owner", r.p("phone1"), "NAME", r.p("name"), "PHONE", r.p("phone2"),
                    "PRO_NAME", r.p("pro"), "CITY_NAME", r.p("city"), "COUNTY", r.p("county"), "ADDRESS", r.p("address"))));
        }, "appcenter/save_address");

        // files, images and the video vendor's host
        on(r -> png(r.arg.replaceFirst("\\.png$", "")), "img/*");
        on(r -> {
            Blob p = files.get(r.arg);
            if (p == null) {
                return page(r);
            }
            byte[] data = p.data;
            String range = String.valueOf(r.ex.getRequestHeaders().getFirst("Range"));
            if (range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                int from = Math.min(num(ends[0]), data.length), to = ends[1].isEmpty() ? data.length - 1 : Math.min(num(ends[1]), data.length - 1);
                data = Arrays.copyOfRange(p.data, from, Math.max(from, to + 1));
                r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + p.data.length);
            }
            JsonObject counts = db.getAsJsonObject("downloads");
            if (data.length == p.data.length) {
                counts.addProperty(r.arg, num(s(counts, r.arg)) + 1);
            }
            String type = URLConnection.guessContentTypeFromName(p.label);
            return new Blob(type == null ? "application/octet-stream" : type, data);
        }, "files/*");
        on(r -> {
            JsonObject v = find("videos", eq("vid", r.p("vid")));
            if (!"getById".equals(r.p("method")) || v == null) {
                return obj("error", "1", "data", new JsonArray());
            }
            JsonObject d = copy(obj("df", 1, "filesize", GSON.toJsonTree(Arrays.asList(video(v).length)),
                    "mp4", "http://v.polyv.net/uc/video/" + s(v, "vid") + ".mp4"), v.deepCopy());
            return obj("error", "0", "data", arr(Arrays.asList(d)));
        }, "uc/services/rest");
        on(r -> png(r.p("vid")), "uc/video/getImage");
        on(r -> {
            JsonObject v = find("videos", eq("vid", r.arg.replaceFirst("\\.mp4$", "")));
            if (v == null) {
                return page(r);
            }
            JsonObject counts = db.getAsJsonObject("downloads");
            counts.addProperty(r.arg, num(s(counts, r.arg)) + 1);
            // These bytes are the vid as text, not an MP4 video like the one the vendor's host
            // serves.
            return new Blob("application/octet-stream", video(v));
        }, "uc/video/*");
    }

    private void on(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            synchronized (this) {
                Handler h = routes.get(r.path);
                int slash = r.path.lastIndexOf('/');
                if (h == null && slash > 0 && (h = routes.get(r.path.substring(0, slash) + "/*")) != null) {
                    r.arg = r.path.substring(slash + 1);
                }
                out = h == null ? page(r) : h.handle(r);
            }
        } catch (Fail f) {
            out = fail(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = fail("服务器错误：" + e);
        }
        Blob reply = out instanceof Blob ? (Blob) out : new Blob("application/json; charset=utf-8", out.toString().getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", reply.label);
        // No keep-alive: a pooled connection the JDK server no longer serves would leave a client waiting.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(ex.getResponseHeaders().containsKey("Content-Range") ? 206 : 200, reply.data.length == 0 ? -1 : reply.data.length);
        ex.getResponseBody().write(reply.data);
        ex.close();
    }

    /** Paths lose the "//" doubles, a "/test/" prefix, the site prefix, a trailing "/" and ".html" (for routing). */
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.page = ex.getRequestURI().getPath().replaceAll("/+", "/");
        r.path = r.page.replaceFirst("^/(test/)?((o2o|course|home|wd)(/|$))?", "").replaceFirst("(\\.html)?/?$", "");
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = bytes(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), r);
        } else if (type.contains("urlencoded")) {
            form(new String(body, UTF_8), r.params);
        } else if (new String(body, UTF_8).trim().startsWith("{")) {
            r.json = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            r.json.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive()).forEach(e -> r.params.put(e.getKey(), e.getValue().getAsString()));
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(ISO_8859_1);
        for (int i = indexOf(b, sep, 0), next; i >= 0 && b.length > i + sep.length + 1 && b[i + sep.length] != '-'; i = next) {
            int head = i + sep.length + 2, data = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), head) + 4;
            next = indexOf(b, sep, data);
            if (data < 4 || next < 0) {
                return;
            }
            String headers = new String(b, head, data - head, UTF_8);
            String name = headers.replaceFirst("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            byte[] value = Arrays.copyOfRange(b, data, next - 2);
            if (headers.contains("filename=\"")) {
                r.files.put(name, new Blob(headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), value));
            } else {
                r.params.put(name, new String(value, UTF_8));
            }
        }
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // replies

    private static JsonObject ok(Object data) {
        return obj("code", 200, "status", 1, "errno", "1", "msg", "", "errmsg", "", "data", data);
    }

    private static JsonObject fail(String msg) {
        return obj("code", 400, "status", 0, "errno", "0", "msg", msg, "errmsg", msg);
    }

    /** The reply (a failure included) as SafeUtil-encrypted text, for the endpoints whose replies the app decrypts. */
    private static Handler encrypted(Handler h) {
        return r -> {
            Object out;
            try {
                out = h.handle(r);
            } catch (Fail f) {
                out = fail(f.getMessage());
            }
            return new Blob("text/plain; charset=utf-8", SafeUtil.encrypt(out.toString()).getBytes(UTF_8));
        };
    }

    private static Blob page(Req r) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(r.page))
                .append("</title></head><body><h1>").append(esc(r.page)).append("</h1><ul>");
        new TreeMap<>(r.params).forEach((k, v) -> b.append("<li>").append(esc(k)).append(" = ").append(esc(v)).append("</li>"));
        return new Blob("text/html; charset=utf-8", b.append("</ul></body></html>").toString().getBytes(UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 120x40 PNG showing the text (without fonts on the machine, only the background). */
    private static Blob png(String text) throws IOException {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC0C0C0 | text.hashCode() & 0x3F3F3F));
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
            g.drawString(text, 8, 28);
        } catch (Throwable noFonts) {
            g.drawLine(0, 20, 120, 20);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Blob("image/png", out.toByteArray());
    }

    // accounts

    private String login(JsonObject account) {
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, s(account, "userid"));
        return token;
    }

    /** The account of the token the request carries (header, parameter or path; plain or encrypted); null if none. */
    private JsonObject me(Req r) {
        for (String t : new String[]{r.ex.getRequestHeaders().getFirst("token"), r.p("token"), r.arg}) {
            for (String c : new String[]{t, dec(t)}) {
                if (c != null && tokens.containsKey(c)) {
                    r.tok = c;
                    return find("accounts", eq("userid", tokens.get(c)));
                }
            }
        }
        return null;
    }

    private JsonObject user(Req r) {
        JsonObject a = me(r);
        need(a != null, "登录已失效，请重新登录");
        return a;
    }

    /** The account whose userid, crm_stu_id or mobile this is. */
    private JsonObject acct(String id) {
        return find("accounts", eq("userid", id).or(eq("crm_stu_id", id)).or(eq("mobile", id)));
    }

    private static JsonObject userinfo(JsonObject account) {
        JsonObject u = account.deepCopy();
        u.remove("password");
        return u;
    }

    private static JsonObject profile(JsonObject a) {
        return obj("uc_id", s(a, "uc_id"), "nickname", s(a, "nickname"), "mobile", s(a, "mobile"), "name", s(a, "name"),
                "gender", s(a, "gender"), "birth", s(a, "birth"), "email", s(a, "email"));
    }

    private static void checkPassword(String pwd) {
        need(pwd.length() >= 6 && pwd.length() <= 16 && !pwd.equals("111111"), "密码须为6-16位，且不能是初始密码");
    }

    private void setPassword(JsonObject a, String pwd) {
        checkPassword(pwd);
        a.addProperty("password", pwd);
        tokens.values().removeIf(s(a, "userid")::equals);
    }

    private String captcha() {
        String uuid = String.format("%032x", new java.math.BigInteger(128, random)), chars = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        while (text.length() < 4) {
            text.append(chars.charAt(random.nextInt(chars.length())));
        }
        captchas.put(uuid, text.toString());
        return uuid;
    }

    private JsonObject sendSms(Req r, boolean register) {
        String phone = r.p("username"), text = captchas.get(r.p("session_id"));
        need(text != null && text.equalsIgnoreCase(r.p("code")), "图形验证码错误");
        need(phone.matches("1\\d{10}"), "手机号码格式不正确");
        need((find("accounts", eq("mobile", phone)) == null) == register, register ? "该手机号已注册" : "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return ok(obj("mobile", phone));
    }

    private boolean sms(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** Decrypts a SafeUtil value; a value that isn't one comes back as it is. */
    private static String dec(String s) {
        try {
            return SafeUtil.decrypt(s);
        } catch (Exception e) {
            return s == null ? "" : s;
        }
    }

    // state

    private List<JsonObject> where(String list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String list, Predicate<JsonObject> p) {
        return first(where(list, p), null);
    }

    private JsonObject add(String list, JsonObject o) {
        db.getAsJsonArray(list).add(o);
        return o;
    }

    /** Adds o in place of the rows with the same value under key. */
    private JsonObject replace(String list, String key, JsonObject o) {
        JsonArray rows = db.getAsJsonArray(list);
        for (JsonObject old : where(list, eq(key, s(o, key)))) {
            rows.remove(old);
        }
        return add(list, o);
    }

    /** The request's parameters (without the token) and the caller's userid, as a row to keep. */
    private JsonObject rec(Req r) {
        JsonObject o = GSON.toJsonTree(r.params).getAsJsonObject(), a = me(r);
        o.remove("token");
        if (a != null) {
            o.addProperty("userid", s(a, "userid"));
        }
        return o;
    }

    /** The named parameters, all required, with the account's userid. */
    private static JsonObject fields(Req r, JsonObject a, String msg, String... keys) {
        JsonObject o = obj("userid", s(a, "userid"));
        for (String k : keys) {
            need(!r.p(k).trim().isEmpty(), msg);
            o.addProperty(k, r.p(k));
        }
        return o;
    }

    private String fileUrl(String id) {
        return base + "files/" + id;
    }

    /** Keeps the uploaded "userfile" and answers its id. */
    private String upload(Req r) {
        Blob p = r.files.get("userfile");
        need(p != null && p.data.length > 0, "请选择图片");
        String id = ++seq + "_" + p.label.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, p);
        return id;
    }

    /** The caller's rows (mobile under ownerKey) not yet answered in doneList (same idKey); none when logged out. */
    private JsonArray pending(Req r, String list, String ownerKey, String doneList, String idKey) {
        JsonObject a = me(r);
        return arr(a == null ? new ArrayList<>() : where(list, eq(ownerKey, s(a, "mobile")).and(o -> find(doneList, eq(idKey, s(o, idKey))) == null)));
    }

    private List<JsonObject> unconfirmed(JsonObject a) {
        return where("confirm_messages", eq("userid", s(a, "userid")).and(m -> find("confirmations", eq("id", s(m, "id"))) == null));
    }

    private JsonObject evaluation(JsonObject a, String gradeId) {
        return find("evaluations", eq("grade_id", gradeId).and(eq("userid", s(a, "userid"))));
    }

    private List<String> chosen(String uid) {
        JsonObject a = acct(uid), c = a == null ? null : find("daily_choices", eq("userid", s(a, "userid")));
        List<String> ids = new ArrayList<>();
        (c == null ? new JsonArray() : c.getAsJsonArray("ids")).forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static List<JsonObject> children(JsonArray groups) {
        List<JsonObject> out = new ArrayList<>();
        groups.forEach(g -> g.getAsJsonObject().getAsJsonArray("list").forEach(c -> out.add(c.getAsJsonObject())));
        return out;
    }

    /** The name beside the "...Id" equal to id anywhere in the folder tree (childFileId → childFileName, ...). */
    private static String folderName(JsonElement e, String id) {
        for (JsonElement c : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            for (Map.Entry<String, JsonElement> en : c.getAsJsonObject().entrySet()) {
                String found = en.getValue().isJsonArray() ? folderName(en.getValue(), id)
                        : en.getKey().endsWith("Id") && en.getValue().getAsString().equals(id) ? s(c, en.getKey().replace("Id", "Name")) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The video's file: its vid repeated up to its seed size. */
    private static byte[] video(JsonObject v) {
        byte[] unit = (s(v, "vid") + "\n").getBytes(UTF_8), out = new byte[num(s(v, "size"))];
        for (int i = 0; i < out.length; i++) {
            out[i] = unit[i % unit.length];
        }
        return out;
    }

    // JSON helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Copies from's members into into (overwriting) and returns into. */
    private static JsonObject copy(JsonObject from, JsonObject into) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static <T> T first(List<T> list, T otherwise) {
        return list.isEmpty() ? otherwise : list.get(0);
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        return list.subList(Math.min(Math.max(page - 1, 0) * size, list.size()), Math.min(Math.max(page, 0) * size, list.size()));
    }

    private static Predicate<JsonObject> eq(String key, String value) {
        return o -> s(o, key).equals(value);
    }

    private static String s(JsonElement o, String key) {
        JsonElement v = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void need(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(msg);
        }
    }
}
