/*
 * The stand-in server's state, kept in memory and loaded from the seed file (JSON):
 *   "users"    - the retailers (see User);
 *   "settings" - the app's settings object;
 *   "ledger"   - records done outside the app (CMS collections, account openings), each a user,
 *                kind, amount, status, date and its service's own fields, laid first in the ledger;
 *   any other top-level key - a list or object that a real server reads from elsewhere (operators,
 *                circles, banks, billers, ...), reachable through seed(key) and table(key).
 * It also keeps the tokens issued, the pending OTPs and a ledger of transactions.
 * Methods are synchronized: requests arrive on server threads. A handler that must do several
 * steps as one (check a balance, debit it, record the transaction) wraps them in synchronized (store).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    public static final String MAIN = "main";
    public static final String AEPS = "aeps";
    public static final int PAGE_SIZE = 10;
    public static final int OTP_SECONDS = 120;
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A retailer, as in the seed file. Field names are the seed's keys. */
    public static final class User {
        public String user_id, username, password, txn_password;
        public String name, firm_name, email, mobile, profile_image;
        public BigDecimal main_balance, aeps_balance;
        public int kyc_status, onboarding_status, factor_auth, factor_reg;
        public String father_name, gender, dob, address, city, pincode, aadhar;
        public int gst_state_code;
        /** Anything else a service keeps per user (last log-in, registrations, ...). */
        public Map<String, Object> extra = new LinkedHashMap<>();

        /** 1 when the last AePS two-factor authentication was today: it lapses at midnight. */
        public int factorAuthToday() {
            return LocalDate.now().toString().equals(extra.get("aeps_auth_date")) ? 1 : 0;
        }
    }

    /** One ledger record. extra holds the service's own fields (operator, number, bank, ref...). */
    public static final class Txn {
        public final long id;
        public final String kind, user, date;
        public final BigDecimal amount;
        public String status;
        public final Map<String, Object> extra;

        Txn(long id, String kind, String user, BigDecimal amount, String status, String date, Map<String, Object> extra) {
            this.id = id;
            this.kind = kind;
            this.user = user;
            this.amount = amount;
            this.status = status;
            this.date = date;
            this.extra = extra;
        }

        /** id, kind, amount, status, date and the extra fields in one map, for JSON answers. */
        public Map<String, Object> toMap() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("kind", kind);
            m.put("amount", amount);
            m.put("status", status);
            m.put("date", date);
            m.putAll(extra);
            return m;
        }
    }

    /** One page of a user's records, newest first. */
    public static final class Page {
        public final List<Txn> list;
        public final int page, totalPages;

        Page(List<Txn> list, int page, int totalPages) {
            this.list = list;
            this.page = page;
            this.totalPages = totalPages;
        }
    }

    private record Otp(String code, long expiresAt) {
    }

    private final List<User> users;
    private final Map<String, Object> seed;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final List<Txn> ledger = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1001;

    private Store(List<User> users, Map<String, Object> seed) {
        this.users = users;
        this.seed = seed;
    }

    public static Store load(Path seedFile) {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        // The seed is a folder of JSON files, one a service area, whose top-level keys are merged.
        JsonObject root = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(seedFile)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> root.add(e.getKey(), e.getValue()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed folder " + seedFile, e);
        }
        List<User> users = root.has("users")
                ? gson.fromJson(root.remove("users"), new TypeToken<List<User>>() { }.getType())
                : new ArrayList<>();
        for (User u : users) {
            u.main_balance = money(u.main_balance);
            u.aeps_balance = money(u.aeps_balance);
            if (u.extra == null) u.extra = new LinkedHashMap<>();
            // The seed's factor_auth 1: authenticated on the day the server starts.
            if (u.factor_auth == 1) u.extra.put("aeps_auth_date", LocalDate.now().toString());
        }
        Map<String, Object> seed = gson.fromJson(root, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        Store store = new Store(new ArrayList<>(users), seed);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> rows = (List<Map<String, Object>>) seed.getOrDefault("ledger", List.of());
        seed.remove("ledger");
        for (Map<String, Object> row : rows) {
            Map<String, Object> extra = new LinkedHashMap<>(row);
            String user = (String) extra.remove("user"), kind = (String) extra.remove("kind");
            BigDecimal amount = money(new BigDecimal((String) extra.remove("amount")));
            store.ledger.add(new Txn(store.nextId++, kind, user, amount, (String) extra.remove("status"), (String) extra.remove("date"), extra));
        }
        return store;
    }

    public static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- users

    /** The user with this username (any case) or mobile number, or null. */
    public synchronized User user(String username) {
        if (username == null) return null;
        String u = username.trim();
        for (User x : users)
            if (x.username.equalsIgnoreCase(u) || u.equals(x.mobile)) return x;
        return null;
    }

    public synchronized User userById(String userId) {
        for (User x : users)
            if (x.user_id.equals(userId)) return x;
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    /** The user when the username and log-in password match, else null. */
    public synchronized User checkPassword(String username, String password) {
        User u = user(username);
        return u != null && u.password.equals(password) ? u : null;
    }

    // ---- tokens

    public synchronized String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u.username);
        return t.toString();
    }

    /** The user of a token, or null when the token is null, unknown or revoked. */
    public synchronized User userForToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    public synchronized void revokeTokens(User u) {
        tokens.values().removeIf(name -> name.equals(u.username));
    }

    // ---- OTPs, one pending per (user, purpose)

    /** Issues a fresh 6-digit OTP valid OTP_SECONDS, "sending" it by printing it to the log. */
    public synchronized String issueOtp(User u, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(u.username + "|" + purpose, new Otp(code, System.currentTimeMillis() + OTP_SECONDS * 1000L));
        System.out.println("[sms to " + u.mobile + "] " + code + " is your OTP for " + purpose
                + " (user " + u.username + "), valid for " + OTP_SECONDS + " seconds.");
        return code;
    }

    /** True when the code is the pending, unexpired OTP; a right code is used up. */
    public synchronized boolean checkOtp(User u, String purpose, String code) {
        String key = u.username + "|" + purpose;
        Otp otp = otps.get(key);
        if (otp == null || code == null || System.currentTimeMillis() > otp.expiresAt()) return false;
        if (!otp.code().equals(code.trim())) return false;
        otps.remove(key);
        return true;
    }

    /** The pending, unexpired OTP of a user for a purpose, or null (for tests). */
    public synchronized String lastOtp(String username, String purpose) {
        User u = user(username);
        Otp otp = u == null ? null : otps.get(u.username + "|" + purpose);
        return otp == null || System.currentTimeMillis() > otp.expiresAt() ? null : otp.code();
    }

    // ---- balances: wallet is MAIN or AEPS

    public synchronized BigDecimal balance(User u, String wallet) {
        return AEPS.equals(wallet) ? u.aeps_balance : u.main_balance;
    }

    /** Takes the amount from the wallet; false (and no change) when the balance is short. */
    public synchronized boolean debit(User u, String wallet, BigDecimal amount) {
        BigDecimal left = balance(u, wallet).subtract(amount);
        if (left.signum() < 0) return false;
        set(u, wallet, left);
        return true;
    }

    public synchronized void credit(User u, String wallet, BigDecimal amount) {
        set(u, wallet, balance(u, wallet).add(amount));
    }

    private void set(User u, String wallet, BigDecimal value) {
        if (AEPS.equals(wallet)) u.aeps_balance = money(value);
        else u.main_balance = money(value);
    }

    // ---- ledger

    /**
     * Records a transaction dated now; extra may be null. A done one of a kind that the seed's
     * commission_rates rates (percent) records amount x rate / 100 as its commission.
     */
    public synchronized Txn addTxn(User u, String kind, BigDecimal amount, String status, Map<String, Object> extra) {
        Txn t = new Txn(nextId++, kind, u.username, money(amount), status, now(),
                extra == null ? new LinkedHashMap<>() : new LinkedHashMap<>(extra));
        Object rate = seed.get("commission_rates") instanceof Map<?, ?> rates ? rates.get(kind) : null;
        if ("1".equals(status) && rate != null)
            t.extra.put("commission", money(t.amount.multiply(new BigDecimal(rate.toString())).movePointLeft(2)));
        ledger.add(t);
        return t;
    }

    /** The record with this id, or null; with an owner, only that user's record. */
    public synchronized Txn findTxn(User owner, String id) {
        try {
            long n = Long.parseLong(id.trim());
            for (Txn t : ledger)
                if (t.id == n && (owner == null || t.user.equals(owner.username))) return t;
        } catch (NumberFormatException | NullPointerException e) {
            // no such record
        }
        return null;
    }

    /** All of a user's records of a kind (kind null = every kind), newest first. */
    public synchronized List<Txn> txns(User u, String kind) {
        List<Txn> out = new ArrayList<>();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Txn t = ledger.get(i);
            if (t.user.equals(u.username) && (kind == null || t.kind.equals(kind))) out.add(t);
        }
        return out;
    }

    public synchronized Page page(User u, String kind, int pageNo) {
        return page(u, kind, pageNo, t -> true);
    }

    /** Page pageNo (from 1, PAGE_SIZE rows) of a user's records of a kind that pass the filter. */
    public synchronized Page page(User u, String kind, int pageNo, Predicate<Txn> filter) {
        List<Txn> all = new ArrayList<>(txns(u, kind));
        all.removeIf(filter.negate());
        int totalPages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(all.size(), (Math.max(1, pageNo) - 1) * PAGE_SIZE);
        return new Page(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))), pageNo, totalPages);
    }

    // ---- seed data

    /** A copy of the settings object of the seed file. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> settings() {
        Object s = seed.get("settings");
        return s instanceof Map ? new LinkedHashMap<>((Map<String, Object>) s) : new LinkedHashMap<>();
    }

    /** A top-level value of the seed file (Map, List, String, Long, Double, Boolean) or null. */
    public synchronized Object seed(String key) {
        return seed.get(key);
    }

    /**
     * The live list of rows under a top-level key, created empty when absent: seeded lists
     * (operators, banks...) and lists a service grows (beneficiaries...). Change it inside
     * synchronized (store).
     */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> table(String key) {
        Object t = seed.get(key);
        if (!(t instanceof List)) {
            t = new ArrayList<Map<String, Object>>();
            seed.put(key, t);
        }
        return (List<Map<String, Object>>) t;
    }
}
