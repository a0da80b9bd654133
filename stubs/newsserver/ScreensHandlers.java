/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the first-run, login, me-page, settings,
 * search and messages screens (password login, interests, role channels, channel groups, feedback...).
 */
package newsserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class ScreensHandlers {
    public static void register(NewsServer server) {
        // LoginRequest (ProfileIdGenerator.parseResponse): a user of the store logs in with "username" and the
        // password hash the app derives from the name and the password; 31 no such user, 30 wrong password
        server.register("user/login", call -> {
            String username = call.param("username", "");
            Store.User user = call.store.userByName(username);
            if (user == null && !username.isEmpty()) {
                user = call.store.userByName(username.toLowerCase());
            }
            if (user == null) {
                return NewsServer.fail(31, "no such user");
            }
            String secret = user.guest ? user.username : user.password;
            String given = call.param("password", "");
            // a password that the app set (sign-up, reset) is kept as the hash it sent
            if (secret == null || !(given.equals(secret) || given.equals(passwordHash(username, secret))
                    || given.equals(passwordHash(username.toLowerCase(), secret)))) {
                return NewsServer.fail(30, "wrong password");
            }
            JsonObject answer = loggedIn(call, user);
            answer.addProperty("email", user.username.contains("@") ? user.username : "");
            String bound = boundMobile(call.store, user);   // HipuAccount.parseAccount: the number bound on the bind page
            answer.addProperty("isbindmobile", bound != null);
            answer.addProperty("maskmobile", bound == null ? "" : maskMobile(bound));
            return answer;
        });
        // CaptchaRequest: sends a text-message code to "mobile" (kept in "sms_codes", where the phone would get
        // it); the stand-in never asks for an image captcha first
        server.register("user/get-captcha", call -> {
            String mobile = call.param("mobile", "");
            if (mobile.isEmpty()) {
                // ImageCaptchaPresenter (bind-mobile pages): a picture captcha for the device; its text is kept
                // in "image_captchas", and "image" is where the picture of it is served (image-captchas/ID)
                JsonObject captcha = new JsonObject();
                captcha.addProperty("deviceid", call.param("deviceid", ""));
                captcha.addProperty("text", String.format("%04d", call.store.nextId() % 10000));
                call.store.add("image_captchas", captcha);
                return NewsServer.ok("image", new com.google.gson.JsonPrimitive(call.server.getBaseUrl() + "image-captchas/" + captcha.get("id").getAsString()));
            }
            if (!mobile.matches("86\\d{11}")) {
                return NewsServer.fail(21, "invalid mobile");
            }
            return sendCode(call, mobile);
        });
        // MobileRegisterRequest: logs in (and registers on first use, with the sign-up's "password") the user of
        // "mobile" with the last code sent to it; a wrong code answers 220. With no code, the sign-up's first step: a
        // code is kept for the number once "captcha" is the device's last picture captcha (220 otherwise)
        server.register("user/login-mobile", call -> {
            String mobile = call.param("mobile", "");
            if (call.param("code") == null) {
                if (!isLast(call, "image_captchas", "deviceid", call.param("deviceid", ""), "text", call.param("captcha", ""))) {
                    return NewsServer.fail(220, "图片验证码错误");
                }
                return sendCode(call, mobile);
            }
            if (!isLast(call, "sms_codes", "mobile", mobile, "code", call.param("code", ""))) {
                return NewsServer.fail(220, "验证码错误");
            }
            Store.User user = call.store.userByName(mobile);
            if (user == null) {
                user = call.store.addUser(mobile, call.param("password"), false);
                for (JsonObject c : call.store.channels()) {
                    user.channels.add(c.get("id").getAsString());
                }
            }
            JsonObject answer = loggedIn(call, user);
            answer.addProperty("username", user.username);
            return answer;
        });
        // ResetPasswordSubmitRequest (the forgotten-password pages): the store user named "username" (37 otherwise) gets
        // a code kept in "sms_codes"; with the last code sent to it, the app's "password" hash becomes its password
        // (34 a wrong code)
        server.register("user/reset-password", call -> {
            String mobile = call.param("username", "");
            Store.User user = call.store.userByName(mobile);
            if (user == null) {
                return NewsServer.fail(37, "用户不存在");
            }
            if (call.param("code") == null) {
                return sendCode(call, mobile);
            }
            if (!isLast(call, "sms_codes", "mobile", mobile, "code", call.param("code"))) {
                return NewsServer.fail(34, "验证码错误");
            }
            user.password = call.param("password");
            return NewsServer.ok();
        });
        // SetNicknameRequest (the profile's nickname page): the signed-in user's "nickname" (encoded once more by the app)
        server.register("user/set-nickname", call -> {
            String nickname = NewsServer.decode(call.param("nickname", "")).trim();
            if (call.user() == null || nickname.isEmpty()) {
                return NewsServer.fail(call.user() == null ? 33 : 21, "not logged in or no nickname");
            }
            call.user().nickname = nickname;
            return NewsServer.ok();
        });
        // ProfilePictureUploadRequest (the profile page's avatar): the signed-in user's picture, the multipart form's
        // "pic", kept in "profile_pictures" {userid, data (Base64)}; answers the address where it is served
        server.register("user/upload-profile", call -> {
            byte[] pic = call.part("pic");
            if (call.user() == null || pic == null || pic.length == 0) {
                return NewsServer.fail(call.user() == null ? 33 : 21, "not logged in or no picture");
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("userid", String.valueOf(call.user().userid));
            picture.addProperty("data", Base64.getEncoder().encodeToString(pic));
            call.store.add("profile_pictures", picture);
            return NewsServer.ok("profile_url", new com.google.gson.JsonPrimitive(profileUrl(call, call.user())));
        });
        // a picture captcha (image-captchas/ID): a PNG showing its kept text
        server.register("image-captchas/", call -> {
            JsonObject captcha = call.store.find("image_captchas", "id", call.path.substring(call.path.indexOf('/') + 1));
            if (captcha == null) {
                return NewsServer.fail(404, "no such captcha");
            }
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(80, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = picture.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 80, 32);
            g.setColor(java.awt.Color.BLACK);
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 20));
            g.drawString(captcha.get("text").getAsString(), 16, 23);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", png);
            call.file = png.toByteArray();
            return NewsServer.ok();
        });
        // a kept profile picture (profile-pictures/ID), as its bytes
        server.register("profile-pictures/", call -> {
            JsonObject picture = call.store.find("profile_pictures", "id", call.path.substring(call.path.indexOf('/') + 1));
            if (picture == null) {
                return NewsServer.fail(404, "no such picture");
            }
            call.file = Base64.getDecoder().decode(picture.get("data").getAsString());
            return NewsServer.ok();
        });
        // FeedbackTextRequest: a message of the feedback conversation; the answer is the stored "feedback"
        server.register("feedback/send-text", call -> {
            Store.User user = call.user();
            JsonObject record = new JsonObject();
            record.addProperty("type", 1);
            record.addProperty("date", Store.now());
            record.addProperty("userid", user == null ? "" : String.valueOf(user.userid));
            record.addProperty("nickname", user == null ? "" : user.nickname);
            record.addProperty("text", NewsServer.decode(call.param("content", "")));   // the app encodes it once more than the form does
            record.addProperty("msgid", String.valueOf(call.store.nextId()));
            call.store.add("feedback", record);
            return NewsServer.ok("feedback", record);
        });
        // FeedbackRequest: the form's feedback text, the sender's mail, and the document it is about, if any
        server.register("proxy/feedback", call -> {
            JsonObject record = new JsonObject();
            record.addProperty("date", Store.now());
            record.addProperty("text", call.param("feedback", ""));
            record.addProperty("username", call.param("username", ""));
            record.addProperty("userid", call.param("userid", ""));
            record.addProperty("docid", call.param("docid", ""));
            record.addProperty("channel_id", call.param("channel_id", ""));
            call.store.add("feedback", record);
            return NewsServer.ok();
        });
        // CardFetcher.reportFeedback (the push feedback page): the reasons ("reason", a JSON array's text) given against a
        // pushed document, kept in "push_feedback" with the caller's userid
        server.register("interact/push-feedback", call -> {
            JsonObject record = new JsonObject();
            for (String name : new String[]{"docid", "channel_id", "log_meta", "impid", "reason"}) {
                record.addProperty(name, call.param(name, ""));
            }
            record.addProperty("userid", call.user() == null ? "" : String.valueOf(call.user().userid));
            call.store.add("push_feedback", record);
            return NewsServer.ok();
        });
        // FeedbackManager.ListRequest: the caller's feedback conversation, oldest first, as "feedbacks"
        server.register("feedback/get-feedback", call -> {
            Store.User user = call.user();
            com.google.gson.JsonArray feedbacks = new com.google.gson.JsonArray();
            if (user != null) {
                call.store.findAll("feedback", "userid", String.valueOf(user.userid)).forEach(feedbacks::add);
            }
            return NewsServer.ok("feedbacks", feedbacks);
        });
        // MessageFetchTask: the caller's messages ("to" its user name, or "all"), newest first, as the message
        // centre's list (MessageCursorAdapter) reads them: comments and favorites (types 1, 2), not the notices (0)
        server.register("user/get-messages", call -> NewsServer.ok("messages", messagesFor(call, false)));
        // MessageListApi: the caller's messages ("to" its user name, or "all"), newest first; "type" notice asks
        // for the notices (message type 0), interactive for the rest
        server.register("message/get-list", call -> NewsServer.ok("messages",
                messagesFor(call, "notice".equals(call.param("type", "")))));
        // InterestManager: the data file's "interests" ({id, name, image, type, page, gender})
        server.register("interest/get-interests", call -> {
            com.google.gson.JsonArray interests = new com.google.gson.JsonArray();
            synchronized (call.store) {
                call.store.collection("interests").forEach(interests::add);
            }
            JsonObject answer = NewsServer.ok("interests", interests);
            return answer;
        });
        // GetSplashInterestApi (SplashInterestUtil): the first of the data's "splash_questions" ({question, answers}) as
        // "result"; with none, no result
        server.register("bucket/get-splash-interest", call -> {
            java.util.List<JsonObject> questions = call.store.collection("splash_questions");
            return questions.isEmpty() ? NewsServer.ok() : NewsServer.ok("result", questions.get(0));
        });
        // SplashInterestLogApi: the picked interests of a first-run page, a log entry in "data", kept as it came
        server.register("proxy/splash-interest-log", call -> {
            JsonObject record = com.google.gson.JsonParser.parseString(call.param("data", "{}")).getAsJsonObject();
            call.store.add("interest_logs", record);
            return NewsServer.ok();
        });
        // ChannelCategoriesRequest (the channel editor's navigator, the role page's roles): the data file's
        // "categories" of the asked "type" (all when none is asked), each {id, name, image}, and the store's
        // channels, each naming its "category"; "selected" is the asked category or the first one
        server.register("config/channel-categories", call -> {
            String type = call.param("type", "");
            com.google.gson.JsonArray categories = new com.google.gson.JsonArray();
            java.util.Set<String> ids = new java.util.HashSet<>();
            synchronized (call.store) {
                for (JsonObject c : call.store.collection("categories")) {
                    String kind = c.has("type") ? c.get("type").getAsString() : "";
                    if (type.isEmpty() || kind.isEmpty() || kind.equals(type)) {
                        JsonObject category = new JsonObject();
                        category.addProperty("id", c.get("id").getAsString());
                        category.addProperty("name", c.get("name").getAsString());
                        category.addProperty("image", c.has("image") ? c.get("image").getAsString() : "");
                        categories.add(category);
                        ids.add(c.get("id").getAsString());
                    }
                }
            }
            com.google.gson.JsonArray channels = new com.google.gson.JsonArray();
            for (JsonObject c : call.store.channels()) {
                if (ids.isEmpty() || !c.has("category") || ids.contains(c.get("category").getAsString())) {
                    channels.add(c);
                }
            }
            JsonObject answer = NewsServer.ok("categories", categories);
            answer.addProperty("selected", call.param("selected",
                    categories.size() > 0 ? categories.get(0).getAsJsonObject().get("id").getAsString() : ""));
            answer.add("channels", channels);
            return answer;
        });
        // ChannelApi.switchRealEstateChannel: the city ("fromid") the caller picks for a local channel is kept
        server.register("channel/switch-real-estate", call -> keepCity(call, "real_estate_cities", "fromid"));
        // ChannelApi.switchCity (LocationRepository, the city picker of a local channel): the city ("city", "district")
        // the caller picks for a local channel is kept in "local_cities"; the channel's news list then follows it
        server.register("channel/switch-city", call -> keepCity(call, "local_cities", "city", "district"));
        // ChannelEditRequest (a JSON body): the group's channels as kept (by id, in order), added (by name) and
        // deleted; the home group is the user's channel list, other groups are kept in "user_groups"
        server.register("group/edit", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonObject body = call.bodyJson().getAsJsonObject();
            String groupId = body.has("group_id") && !body.get("group_id").isJsonNull() ? body.get("group_id").getAsString() : "";
            java.util.List<String> channels = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement id : Store.array(body, "channels")) {
                channels.add(id.getAsString());
            }
            for (com.google.gson.JsonElement name : Store.array(body, "new_channels")) {
                JsonObject channel = call.store.find("channels", "name", name.getAsString());
                if (channel == null) {
                    channel = new JsonObject();
                    channel.addProperty("name", name.getAsString());
                    call.store.add("channels", channel);
                    channel.addProperty("fromId", channel.get("id").getAsString());
                }
                channels.add(channel.get("id").getAsString());
            }
            for (com.google.gson.JsonElement id : Store.array(body, "deleted_channels")) {
                channels.remove(id.getAsString());
            }
            String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
            if (groupId.isEmpty() || groupId.equals(StartHandlers.HOME_GROUP)) {
                groupId = StartHandlers.HOME_GROUP;
                synchronized (call.store) {
                    user.channels.clear();
                    user.channels.addAll(channels);
                }
            } else {
                JsonObject group = null;
                for (JsonObject g : call.store.findAll("user_groups", "group_id", groupId)) {
                    if (g.get("userid").getAsLong() == user.userid) {
                        group = g;
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("group_id", groupId);
                    group.addProperty("userid", user.userid);
                    call.store.add("user_groups", group);
                }
                group.addProperty("name", name);
                com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
                channels.forEach(ids::add);
                group.add("channels", ids);
            }
            JsonObject group = new JsonObject();
            group.addProperty("group_id", groupId);
            group.addProperty("fromId", groupId);
            group.addProperty("name", name);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String id : channels) {
                JsonObject c = call.store.channel(id);
                if (c != null) {
                    list.add(c);
                }
            }
            group.add("channels", list);
            return NewsServer.ok("group", group);
        });
        // BatchModifyChannelRequest (the channel editor, on leaving): "created_channels" (by channel_id, an id or a
        // fromId, or by name) join the end of their "group_id", the home group (the user's channel list; the stand-in
        // hands out no other), and "deleted_channels" leave it; the answer lists both
        server.register("channel/batch-modify", call -> {
            Store.User user = call.user();
            JsonObject body = call.bodyJson() != null && call.bodyJson().isJsonObject() ? call.bodyJson().getAsJsonObject() : null;
            if (user == null || body == null) {
                return NewsServer.fail(user == null ? 33 : 21, "not logged in or no body");
            }
            com.google.gson.JsonArray created = new com.google.gson.JsonArray();
            com.google.gson.JsonArray deleted = new com.google.gson.JsonArray();
            synchronized (call.store) {
                for (String kind : new String[]{"created_channels", "deleted_channels"}) {
                    for (com.google.gson.JsonElement e : Store.array(body, kind)) {
                        JsonObject item = e.getAsJsonObject();
                        String groupId = item.has("group_id") ? item.get("group_id").getAsString() : StartHandlers.HOME_GROUP;
                        java.util.List<String> group = StartHandlers.HOME_GROUP.equals(groupId) ? user.channels : null;
                        JsonObject channel = item.has("channel_id") ? FeedHandlers.channelByIdOrFromId(call.store, item.get("channel_id").getAsString())
                                : item.has("name") ? call.store.find("channels", "name", item.get("name").getAsString()) : null;
                        if (channel == null || group == null) {
                            return NewsServer.fail(404, "no such channel or group: " + item);
                        }
                        String id = channel.get("id").getAsString();
                        if (kind.startsWith("created") && !group.contains(id)) {
                            group.add(id);
                            created.add(channel);
                        } else if (kind.startsWith("deleted") && group.remove(id)) {
                            JsonObject gone = new JsonObject();
                            gone.addProperty("channel_id", id);
                            deleted.add(gone);
                        }
                    }
                }
            }
            JsonObject answer = NewsServer.ok("created_channels", created);
            answer.add("deleted_channels", deleted);
            return answer;
        });
        // ChannelItemsRequest (ChannelManager.fetchChannelItems, after the editor's batch-modify): the channels that
        // "channel_ids" names (ids or fromIds, comma-separated), in that order; the store's unknown ones are left out
        server.register("channel/get-channels", call -> {
            com.google.gson.JsonArray channels = new com.google.gson.JsonArray();
            for (String id : call.param("channel_ids", "").split(",")) {
                JsonObject channel = FeedHandlers.channelByIdOrFromId(call.store, id);
                if (channel != null) {
                    channels.add(channel);
                }
            }
            return NewsServer.ok("channels", channels);
        });
        // SendCodeWhenBindMobileRequest: the signed-in user asks for a code to bind "binding_mobile"; the "captcha"
        // must be the device's last picture captcha (220 otherwise); a number bound to another account answers 245
        // with user_confirm until the user confirms. The code goes to "sms_codes".
        NewsServer.Handler sendBindCode = call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String mobile = call.param("binding_mobile", "");
            if (!mobile.matches("86\\d{11}")) {
                return NewsServer.fail(21, "invalid mobile");
            }
            if (!isLast(call, "image_captchas", "deviceid", call.param("deviceid", ""), "text", call.param("captcha", ""))) {
                return NewsServer.fail(220, "图片验证码错误");
            }
            JsonObject bound = call.store.find("bound_mobiles", "mobile", mobile);
            if (bound != null && !bound.get("userid").getAsString().equals(String.valueOf(user.userid))
                    && !"true".equals(call.param("user_confirm", ""))) {
                JsonObject answer = NewsServer.fail(245, "该手机号已绑定其他帐号，是否继续绑定？");
                answer.addProperty("user_confirm", true);
                return answer;
            }
            return sendCode(call, mobile);
        };
        server.register("user/send-code-when-bind-mobile", sendBindCode);
        // SendCodeWhenReBindMobileRequest (changing the bound number): as above for the new number, once
        // "old_mobile" is the number bound to the user (36 otherwise)
        server.register("user/send-code-when-rebind-mobile", call -> {
            String bound = call.user() == null ? null : boundMobile(call.store, call.user());
            return bound == null || !bound.equals(call.param("old_mobile", "")) ? NewsServer.fail(36, "原手机号错误") : sendBindCode.handle(call);
        });
        // VerifyCodeWhenBindMobileRequest: with the last code sent to "binding_mobile" the number is bound to the
        // signed-in user ("bound_mobiles", one number an account, one account a number); a wrong code answers 34
        server.register("user/verify-code-when-bind-mobile", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String mobile = call.param("binding_mobile", "");
            if (!isLast(call, "sms_codes", "mobile", mobile, "code", call.param("code", ""))) {
                return NewsServer.fail(34, "验证码错误");
            }
            synchronized (call.store) {
                for (JsonObject b : new java.util.ArrayList<>(call.store.collection("bound_mobiles"))) {
                    if (b.get("mobile").getAsString().equals(mobile)
                            || b.get("userid").getAsString().equals(String.valueOf(user.userid))) {
                        call.store.remove("bound_mobiles", b);
                    }
                }
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("userid", String.valueOf(user.userid));
            bound.addProperty("mobile", mobile);
            call.store.add("bound_mobiles", bound);
            JsonObject answer = NewsServer.ok();
            answer.addProperty("reason", "绑定成功");
            answer.addProperty("maskmobile", maskMobile(mobile));
            return answer;
        });
        // BlacklistApi (block management, account blacklist): "blocklist" answers the signed-in user's blocked users
        // ("blacklist" records {"owner","utk","nickname","profile"}); "block"/"unblock" with "utk" (a store user's
        // userid) add or remove one and answer the list
        server.register("user/blacklist", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String owner = String.valueOf(user.userid);
            String action = call.param("action", "blocklist");
            String utk = call.param("utk", "");
            synchronized (call.store) {
                JsonObject existing = null;
                for (JsonObject b : call.store.findAll("blacklist", "owner", owner)) {
                    if (b.get("utk").getAsString().equals(utk)) {
                        existing = b;
                    }
                }
                if ("unblock".equals(action) && existing != null) {
                    call.store.remove("blacklist", existing);
                } else if ("block".equals(action) && existing == null && !utk.isEmpty()) {
                    JsonObject b = new JsonObject();
                    b.addProperty("owner", owner);
                    b.addProperty("utk", utk);
                    String nickname = utk;
                    for (Store.User u : call.store.users()) {
                        if (String.valueOf(u.userid).equals(utk) && u.nickname != null) {
                            nickname = u.nickname;
                        }
                    }
                    b.addProperty("nickname", nickname);
                    b.addProperty("profile", "");
                    call.store.add("blacklist", b);
                } else if (!"blocklist".equals(action) && !"block".equals(action) && !"unblock".equals(action)) {
                    return NewsServer.fail(21, "unknown action " + action);
                }
            }
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            for (JsonObject b : call.store.findAll("blacklist", "owner", owner)) {
                JsonObject u = new JsonObject();
                u.addProperty("utk", b.get("utk").getAsString());
                u.addProperty("nickname", b.has("nickname") ? b.get("nickname").getAsString() : "");
                u.addProperty("profile", b.has("profile") ? b.get("profile").getAsString() : "");
                users.add(u);
            }
            return NewsServer.ok("users", users);
        });
        // ClientVersionRequest (the settings' update check): the highest "version_code" of the data's
        // "client_versions" as result.latest_version; with none, an empty result (the app is up to date)
        server.register("config/client-version", call -> {
            JsonObject result = new JsonObject();
            synchronized (call.store) {
                for (JsonObject v : call.store.collection("client_versions")) {
                    if (!result.has("latest_version") || v.get("version_code").getAsInt()
                            > result.getAsJsonObject("latest_version").get("version_code").getAsInt()) {
                        result.add("latest_version", v);
                    }
                }
            }
            return NewsServer.ok("result", result);
        });
        // QrCodeLoginActivity (daily sign-in): the signed-in user confirms the sign-in of the other screen whose
        // code showed "key" (a "qr_logins" record {"key"}); the record keeps the confirming userid
        server.register("user/daily-login-by-qrcode", call -> {
            Store.User user = call.user();
            JsonObject login = call.store.find("qr_logins", "key", call.param("key", ""));
            if (user == null || login == null) {
                return NewsServer.fail(user == null ? 33 : 21, "no such sign-in");
            }
            login.addProperty("userid", String.valueOf(user.userid));
            return NewsServer.ok();
        });
    }

    /** SearchChannelActivity's results: the documents that name the words ("display"), [cstart, cend) as "result" cards. */
    static JsonObject searchNews(Call call) {
        String words = call.param("display", "");
        java.util.List<JsonObject> docs;
        if ("tag".equals(call.param("word_type", ""))) {   // a tag (a joke's): the documents whose keywords hold it
            synchronized (call.store) {
                docs = FeedHandlers.tagged(new java.util.ArrayList<>(call.store.collection("documents")), words);
            }
        } else {
            docs = FeedHandlers.documentsNaming(call.store, words);
        }
        int start = Math.max(0, Math.min(call.intParam("cstart", 0), docs.size()));
        int end = Math.max(start, Math.min(call.intParam("cend", start + 10), docs.size()));
        com.google.gson.JsonArray result = new com.google.gson.JsonArray();
        for (JsonObject doc : docs.subList(start, end)) {
            result.add(StartHandlers.card(call.store, doc));
        }
        JsonObject answer = NewsServer.ok("result", result);
        answer.addProperty("has_more", end < docs.size());
        answer.addProperty("total_count", docs.size());
        answer.addProperty("channel_name", words);
        return answer;
    }

    /** The city the caller picks for a local channel ("channel_id" and the named parameters), kept in the collection. */
    private static JsonObject keepCity(Call call, String collection, String... params) {
        Store.User user = call.user();
        if (user == null) {
            return NewsServer.fail(33, "not logged in");
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("userid", user.userid);
        choice.addProperty("channel_id", call.param("channel_id", ""));
        for (String param : params) {
            choice.addProperty(param, call.param(param, ""));
        }
        call.store.add(collection, choice);
        return NewsServer.ok();
    }

    /** A local channel's documents: those whose "city" is the city the caller last picked for it, else all of them. */
    static java.util.List<JsonObject> localNews(Call call, String channelId, java.util.List<JsonObject> docs) {
        String city = null;
        Store.User user = call.user();
        for (JsonObject choice : call.store.findAll("local_cities", "channel_id", channelId)) {
            if (user != null && choice.get("userid").getAsLong() == user.userid) {
                city = choice.get("city").getAsString();
            }
        }
        java.util.List<JsonObject> ofCity = new java.util.ArrayList<>();
        for (JsonObject doc : docs) {
            if (city == null || doc.has("city") && city.equals(doc.get("city").getAsString())) {
                ofCity.add(doc);
            }
        }
        return ofCity;
    }

    /** The caller's messages, newest first: the notices (type 0) or the rest. */
    static com.google.gson.JsonArray messagesFor(Call call, boolean notices) {
        Store.User user = call.user();
        com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
        synchronized (call.store) {
            java.util.List<JsonObject> all = call.store.collection("messages");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject m = all.get(i);
                String to = m.has("to") ? m.get("to").getAsString() : "all";
                boolean notice = !m.has("type") || m.get("type").getAsInt() == 0;
                if ((to.equals("all") || user != null && to.equals(user.username)) && notice == notices) {
                    messages.add(m);
                }
            }
        }
        return messages;
    }

    /** The answer of a login (the password's or the mobile code's) for the user who is now logged in. */
    static JsonObject loggedIn(Call call, Store.User user) {
        JsonObject answer = NewsServer.ok();
        answer.addProperty("userid", user.userid);
        answer.addProperty("utk", String.valueOf(user.userid));   // a store user's id is their utk (the "follows")
        answer.addProperty("nickname", user.nickname);
        answer.addProperty("profile_url", profileUrl(call, user));   // UserInfo.fromJson: the user's avatar address
        answer.addProperty("cookie", user.cookie);
        answer.addProperty("account_type", user.guest ? 0 : 1);   // UserInfo.fromJson: 0 guest, 1 the app's own account
        answer.add("user_channels", StartHandlers.userChannels(call.store, user));
        return answer;
    }

    /** A text-message code for "mobile", kept in "sms_codes" where the phone would get it. */
    static JsonObject sendCode(Call call, String mobile) {
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("code", String.format("%06d", call.store.nextId() % 1000000));
        call.store.add("sms_codes", code);
        return NewsServer.ok();
    }

    /** Whether "given" is the "field" of the last record in "collection" whose "key" is "value". */
    static boolean isLast(Call call, String collection, String key, String value, String field, String given) {
        java.util.List<JsonObject> kept = call.store.findAll(collection, key, value);
        return !kept.isEmpty() && kept.get(kept.size() - 1).get(field).getAsString().equals(given);
    }

    /** 86 13800138000 as 138****8000. */
    static String maskMobile(String mobile) {
        String m = mobile.length() > 11 ? mobile.substring(mobile.length() - 11) : mobile;
        return m.length() < 11 ? m : m.substring(0, 3) + "****" + m.substring(7);
    }

    /** Where the user's last kept profile picture is served, or "" when none is kept. */
    static String profileUrl(Call call, Store.User user) {
        java.util.List<JsonObject> pictures = call.store.findAll("profile_pictures", "userid", String.valueOf(user.userid));
        return pictures.isEmpty() ? "" : call.server.getBaseUrl() + "profile-pictures/" + pictures.get(pictures.size() - 1).get("id").getAsString();
    }

    /** The number bound to the user ("bound_mobiles"), or null. */
    static String boundMobile(Store store, Store.User user) {
        JsonObject bound = store.find("bound_mobiles", "userid", String.valueOf(user.userid));
        return bound == null ? null : bound.get("mobile").getAsString();
    }

    /** The app's password hash: the MD5 of the password after the name, then 1000 rounds of SHA-1 (hex). */
    static String passwordHash(String name, String password) {
        try {
            String text = name + hex(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)));
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < 1000; i++) {
                text = hex(sha1.digest(text.getBytes(StandardCharsets.UTF_8)));
            }
            return text;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b & 0xff));
        }
        return s.toString();
    }
}
