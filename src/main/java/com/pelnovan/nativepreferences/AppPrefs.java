/*
 * Wraps the app's default SharedPreferences in typed getters and setters for login credentials,
 * the current fan's profile, card-play limits, sync modification times, settings and onboarding
 * state. Each public accessor pairs a key-string constant with a private put or get helper, and
 * each write opens its own editor and calls apply(), so a run of setters is a series of separate
 * commits rather than one transaction. Credential-like values go through putSecureString and
 * getSecureString, which keep the text from SecurityUtils.encrypt under the key and its IV under
 * IV_PREFIX plus the key. Three static flags, shared by all instances, can force the token getters
 * to return placeholder strings until a new token is stored.
 */
package com.pelnovan.nativepreferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelnovan.gambit.GambitApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppPrefs {
    /**
     * Login-type strings. setLoginType stores whatever string it receives and does not check it
     * against these values.
     */
    public static final String LOGIN_FACEBOOK = "facebook";
    public static final String LOGIN_GOOGLE = "google";
    public static final String LOGIN_ANONYMOUS = "anon";
    public static final String LOGIN_TWITTER = "twitter";
    public static final String LOGIN_PELNOVAN = "pelnovan";

    /**
     * Page ids for the cards screen. getLastViewedCardsPage falls back to CARDS_PAGE_ALL (1) when
     * nothing is stored, and getNavigationItemsMelderstorePage returns CARDS_PAGE_MELDERSTORE (4).
     */
    public static final int CARDS_PAGE_MY = 0;
    public static final int CARDS_PAGE_ALL = 1;
    public static final int CARDS_PAGE_LOCKED = 2;
    public static final int CARDS_PAGE_CHECKLIST = 3;
    public static final int CARDS_PAGE_MELDERSTORE = 4;
    /**
     * Lives only in memory and is static, so one value covers every AppPrefs instance and resets
     * when the process restarts. While true, each call to getAuthToken or getJwtToken also sets
     * registrarTokenInvalid and jwtInvalid, so both getters return placeholders. Only setAuthToken
     * and setJwtToken clear it.
     */
    public static boolean authTokensInvalid = false;
    /**
     * While true, getAuthToken returns "invalid_auth_token" without reading storage. Only
     * setAuthToken clears it. So after authTokensInvalid trips and a getter runs, calling
     * setJwtToken alone leaves getAuthToken still returning the placeholder.
     */
    public static boolean registrarTokenInvalid = false;
    /**
     * While true, getJwtToken returns "invalid_jwt". Only setJwtToken clears it, and setAuthToken
     * leaves it as it is.
     */
    public static boolean jwtInvalid = false;

    /**
     * Every instance opens the default preferences file for the context held in
     * GambitApplication.context. All instances therefore read and write the same store, and a
     * value written through one instance is visible through any other.
     */
    public                      AppPrefs() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GambitApplication.context);
    }

    /**
     * The boolean, int and long helpers take boxed parameters that are unboxed when passed to the
     * editor, so a null argument throws NullPointerException. This also holds for public setters
     * that take Integer or Long, such as setRateableTradesCount and setPlayersAndGamesModTime.
     * apply() updates the in-memory map at once and writes to disk in the background.
     */
    private void                putBoolean(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private void                putInt(String key, Integer value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    private void                putLong(String key, Long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Passing null to the editor's putString removes the key. clearFanName relies on this, and so
     * does the unencrypted branch of putSecureString when it drops a stale IV.
     */
    private void                putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * The list is copied into a HashSet, so duplicate entries collapse and order is lost. A null
     * list removes the key, and the matching getter then returns an empty list.
     */
    private void                setStringSet(String key, ArrayList<String> set) {
        HashSet hashSet = set != null ? new HashSet<>(set) : null;
        sharedPreferences.edit().putStringSet(key, hashSet).apply();
    }

    /**
     * Stores the encrypted text under key and its IV under IV_PREFIX + key. If encryption yields
     * no data or no IV, the plain value is stored instead and any IV left over from an earlier
     * encrypted write is removed, so a later read returns the plain value.
     */
    private void                putSecureString(String key, String value) {
        SecreteData secreteData = SecurityUtils.encrypt(value);
        if (secreteData != null && secreteData.getData() != null && secreteData.getIv() != null) {
            putString(key, secreteData.getDataEncoded());
            putString(IV_PREFIX + key, secreteData.getIvEncoded());
        } else {
            putString(key, value);
            putString(IV_PREFIX + key, null);
        }
    }

    /**
     * The getters return the given default only when the key is absent. If the key holds a value
     * of another type, SharedPreferences throws ClassCastException instead.
     */
    private Boolean             getBoolean(String key, Boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    private Integer             getInt(String key, Integer value) {
        return sharedPreferences.getInt(key, value);
    }

    private Long                getLong(String key, Long value) {
        return sharedPreferences.getLong(key, value);
    }

    private String              getString(String key, String value) {
        return sharedPreferences.getString(key, value);
    }

    /**
     * How the result is chosen: when no IV is stored, the raw stored value is returned, which
     * covers both the plain fallback of putSecureString and an absent key. When an IV is present,
     * the text is decoded and decrypted, and if either step yields null, the caller's default is
     * returned rather than the ciphertext. Example: getAccountName with nothing stored has
     * encryptedValue "" and ivEncoded null, so it returns "".
     */
    private String              getSecureString(String key, String value) {
        String encryptedValue = getString(key, value);
        String ivEncoded = getString(IV_PREFIX + key, null);

        // Both halves are needed for decryption. An IV with no stored text can only happen when
        // the default is null, and in that case the method returns null.
        if (ivEncoded != null && encryptedValue != null) {
            SecreteData secreteData = SecreteData.fromEncodedStrings(encryptedValue, ivEncoded);
            if (secreteData != null) {
                String decryptedString = SecurityUtils.decrypt(secreteData);
                if (decryptedString != null) {
                    value = decryptedString;
                }
            }
        } else {
            value = encryptedValue;
        }
        return value;
    }

    /**
     * A missing key yields an empty list, never null. The result is a new ArrayList, so callers
     * can change it without touching the set held by SharedPreferences. Element order is not
     * defined.
     */
    private ArrayList<String>   getStringSet(String key) {
        Set<String> stringSet = sharedPreferences.getStringSet(key, new HashSet<String>());
        return new ArrayList<>(stringSet);
    }

    public void setDbVersion(int dbVersion) {
        putInt(DB_VERSION, dbVersion);
    }

    public int getDbVersion() {
        // Returns 0 when no version has been stored.
        return getInt(DB_VERSION, 0);
    }

    public void setGooglePlusEmail(String email) {
        putSecureString(GOOGLE_PLUS_EMAIL, email);
    }

    /**
     * Returns null when unset, whereas most of the other secure getters fall back to an empty
     * string.
     */
    public String getGooglePlusEmail() {
        return getSecureString(GOOGLE_PLUS_EMAIL, null);
    }

    public void setAccountName(String accountName) {
        putSecureString(ACCOUNT_NAME, accountName);
    }

    public String getAccountName() {
        return getSecureString(ACCOUNT_NAME, "");
    }

    public void setLoginType(String type) {
        putString(LOGIN_TYPE, type);
    }

    public String getLoginType() {
        return getString(LOGIN_TYPE, "");
    }

    /**
     * Clears the shared invalid flag and the flag for this token before storing it, so the next
     * getAuthToken reads the new value. jwtInvalid is left untouched.
     */
    public void setAuthToken(String token) {
        authTokensInvalid = false;
        registrarTokenInvalid = false;
        putSecureString(AUTHORIZATION_TOKEN, token);
    }

    /**
     * Example: authTokensInvalid is true, so this call sets both other flags and returns
     * "invalid_auth_token". If the flags are clear but no token was ever stored, the result is
     * "invalid" instead, which lets callers tell the two cases apart.
     */
    public String getAuthToken() {
        if (authTokensInvalid) {
            registrarTokenInvalid = true;
            jwtInvalid = true;
        }
        return registrarTokenInvalid ? "invalid_auth_token" : getSecureString(AUTHORIZATION_TOKEN, "invalid");
    }

    /**
     * Clears authTokensInvalid and jwtInvalid only. If registrarTokenInvalid was set earlier, it
     * stays set until setAuthToken runs.
     */
    public void setJwtToken(String token) {
        authTokensInvalid = false;
        jwtInvalid = false;
        putSecureString(JWT_TOKEN, token);
    }

    /**
     * Same flag handling as getAuthToken. Here the JWT flag alone decides between "invalid_jwt"
     * and the stored or default value.
     */
    public String getJwtToken() {
        if (authTokensInvalid) {
            registrarTokenInvalid = true;
            jwtInvalid = true;
        }
        return jwtInvalid ? "invalid_jwt" : getSecureString(JWT_TOKEN, "invalid");
    }

    public void setPelnovanLoginAuth(String auth) {
        putSecureString(PELNOVAN_LOGIN_AUTH, auth);
    }

    public String getPelnovanLoginAuth() {
        return getSecureString(PELNOVAN_LOGIN_AUTH, "");
    }

    public void setPelnovanLoginPw(String pw) {
        putSecureString(PELNOVAN_LOGIN_PW, pw);
    }

    public String getPelnovanLoginPw() {
        return getSecureString(PELNOVAN_LOGIN_PW, "");
    }

    public void setLoginAppId(String id) {
        putSecureString(LOGIN_APP_ID, id);
    }

    public String getLoginAppId() {
        return getSecureString(LOGIN_APP_ID, "");
    }

    public void setLoginUserName(String username) {
        putSecureString(LOGIN_USERNAME, username);
    }

    public String getLoginUserName() {
        return getSecureString(LOGIN_USERNAME, "");
    }

    public void setLoginEmail(String email) {
        putSecureString(LOGIN_EMAIL, email);
    }

    public String getLoginEmail() {
        return getSecureString(LOGIN_EMAIL, "");
    }

    //---Current Fan----------------------

    public void updateCurrentFan(String fanName, String teamId, String classificationId,long birthday) {
        setFanName(fanName);
        setFavTeamId(teamId);
        setFavClassificationId(classificationId);
        setBirthday(birthday);
    }

    public void setFanId(String fanId) {
        putString(USER_FAN_ID, fanId);
    }

    public String getFanId() {
        // Returns null when no fan id is stored.
        return getString(USER_FAN_ID, null);
    }

    public void setFanSignUpDate(long date) {
        putLong(USER_FAN_SIGNUP_DATE, date);
    }

    public long getFanSignUpDate() {
        // Returns 0 when no sign-up date is stored.
        return getLong(USER_FAN_SIGNUP_DATE, 0L);
    }

    public void setFanEmail(String email) {
        putSecureString(USER_FAN_EMAIL, email);
    }

    public String getFanEmail() {
        return getSecureString(USER_FAN_EMAIL, null);
    }

    public void setFanName(String fanName) {
        putString(USER_FAN_NAME, fanName);
    }

    public String getFanName() {
        return getString(USER_FAN_NAME, null);
    }

    /**
     * Storing null removes the key, so getFanName returns null afterwards.
     */
    public void clearFanName() {
        setFanName(null);
    }

    public void setAvatarUrl(String avatarUrl) {
        putString(ACCOUNT_AVATAR, avatarUrl);
    }

    public String getAvatarUrl() {
        return getString(ACCOUNT_AVATAR, "");
    }

    public void setBirthday(long birthdayLong) {
        putLong(USER_BIRTHDAY_LONG, birthdayLong);
    }

    /**
     * Stored as a primitive long and returned boxed. The value is 0 when no birthday has been
     * stored.
     */
    public Long getBirthday() {
        return getLong(USER_BIRTHDAY_LONG, 0L);
    }

    public void setFavTeamId(String teamId) {
        putString(USER_TEAM_ID, teamId);
    }

    public String getFavTeamId() {
        return getString(USER_TEAM_ID, null);
    }

    public void setFavClassificationId(String classificationId) {
        putString(USER_CLASSIFICATION_ID, classificationId);
    }

    public String getFavClassificationId() {
        return getString(USER_CLASSIFICATION_ID, null);
    }

    public void setCredit(int credit) {
        putInt(USER_CREDIT, credit);
    }

    public int getCredit() {
        return getInt(USER_CREDIT,0);
    }

    public void setFriendList(ArrayList<String> friendIds) {
        setStringSet(USER_FRIEND_LIST, friendIds);
    }

    public ArrayList<String> getFriendList() {
        return getStringSet(USER_FRIEND_LIST);
    }

    /**
     * Read-modify-write through the stored set. Because the list is turned back into a set, adding
     * an id that is already present changes nothing. Example: {a,b} plus "a" gives [a,b,a], which
     * is stored as {a,b}.
     */
    public void addFriend(String fanId) {
        ArrayList<String> list = getFriendList();
        list.add(fanId);
        setFriendList(list);
    }

    /**
     * ArrayList.remove(Object) removes the first match. Since the stored data is a set, that is
     * the only match. An absent id leaves the contents the same, but the set is still rewritten.
     */
    public void removeFriend(String fanId) {
        ArrayList<String> list = getFriendList();
        list.remove(fanId);
        setFriendList(list);
    }

    public void setIgnoredFansList(ArrayList<String> ignoredFansList) {
        setStringSet(USER_IGNORED_FANS_LIST, ignoredFansList);
    }

    public ArrayList<String> getIgnoredFansList() {
        return getStringSet(USER_IGNORED_FANS_LIST);
    }

    /**
     * Same read-modify-write pattern as addFriend, applied to the ignored-fans set.
     */
    public void addIgnoredFan(String fanId) {
        ArrayList<String> list = getIgnoredFansList();
        list.add(fanId);
        setIgnoredFansList(list);
    }

    public void removeIgnoredFan(String fanId) {
        ArrayList<String> list = getIgnoredFansList();
        list.remove(fanId);
        setIgnoredFansList(list);
    }

    /**
     * Two separate apply() calls, so the play count and its timestamp are not written atomically.
     */
    public void setCardPlays(int plays, long timestamp) {
        putInt(USER_CARD_PLAYS, plays);
        putLong(USER_CARD_PLAY_TIMESTAMP, timestamp);
    }

    public int getUserCardPlays() {
        // Returns -1 when no count has been stored. decrementCardPlays reads the same key with a
        // default of 0, so the two disagree on an empty store.
        return getInt(USER_CARD_PLAYS, -1);
    }

    /**
     * There is no lower bound, so the count can go negative. A stored timestamp of 0 is replaced
     * with the current time, and any other timestamp is kept. Example: with nothing stored, plays
     * becomes 0 - 1 = -1, and the timestamp becomes now.
     */
    public void decrementCardPlays() {
        int plays = getInt(USER_CARD_PLAYS, 0);
        long timestamp = getLong(USER_CARD_PLAY_TIMESTAMP, 0L);
        plays -= 1;
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        setCardPlays(plays, timestamp);
    }

    public long getUserCardPlayTimestamp() {
        return getLong(USER_CARD_PLAY_TIMESTAMP, 0L);
    }

    public void setUserPointsThisWeek(int points) {
        putInt(USER_POINTS_THIS_WEEK, points);
    }

    public int getUserPointsThisWeek() {
        return getInt(USER_POINTS_THIS_WEEK, 0);
    }

    public void setPelnovanId(String id) {
        putSecureString(KEY_PELNOVAN_ID, id);
    }

    public String getPelnovanId() {
        return getSecureString(KEY_PELNOVAN_ID, "");
    }

    public void setEmailVerified(boolean emailVerified) {
        putBoolean(EMAIL_VERIFIED, emailVerified);
    }

    public boolean getEmailVerified() {
        return getBoolean(EMAIL_VERIFIED, false);
    }

    /**
     * A zero interval is stored as 1, while negative values are stored unchanged. The getter also
     * defaults to 1, so a reader never sees 0 unless some other code wrote it.
     */
    public void setWarmUpInterval(int realInterval) {
        if (realInterval == 0) {
            realInterval = 1;
        }
        putInt(WARM_UP_INTERVAL, realInterval);
    }

    public int getWarmUpInterval() {
        return getInt(WARM_UP_INTERVAL, 1);
    }

    /**
     * Same zero-to-1 rule and default as the warm-up interval.
     */
    public void setNewPlayInterval(int realInterval) {
        if (realInterval == 0) {
            realInterval = 1;
        }
        putInt(NEW_PLAY_INTERVAL, realInterval);
    }

    public int getNewPlayInterval() {
        return getInt(NEW_PLAY_INTERVAL, 1);
    }

    /**
     * Stores the new cap and then clamps the current play count to it, resetting the play
     * timestamp to 0. Example: 5 stored plays with setMaxPlays(3) leaves 3 plays and timestamp 0.
     * With 2 plays, nothing changes. With no stored plays, the comparison uses -1, so a cap of 0
     * or more leaves the count absent.
     */
    public void setMaxPlays(int maxPlays) {
        putInt(MAX_PLAYS, maxPlays);
        if (maxPlays < getUserCardPlays()) {
            setCardPlays(maxPlays, 0);
        }
    }

    public int getMaxPlays() {
        // Returns -1 when no cap has been stored.
        return getInt(MAX_PLAYS, -1);
    }

    public void setMaxLockedCards(int count) {
        putInt(LOCKED_CARDS_MAX, count);
    }

    public void setRateableTradesCount(Integer count) {
        putInt(RATEABLE_TRADES_COUNT, count);
    }

    public int getRateableTradesCount() {
        return getInt(RATEABLE_TRADES_COUNT,0);
    }

    public void setPendingTradesCount(Integer count) {
        putInt(PENDING_TRADES_COUNT, count);
    }

    public int getPendingTradesCount() {
        return getInt(PENDING_TRADES_COUNT,0);
    }

    public void setIsGenericNFL(boolean bool) {
        putBoolean(IS_GENERIC_NFL, bool);
    }

    public boolean getIsGenericNFL() {
        return getBoolean(IS_GENERIC_NFL, false);
    }

    public void setIsWipeTeamImages(boolean bool) {
        putBoolean(IS_WIPE_TEAM_IMAGES, bool);
    }

    public boolean getIsWipeTeamImages() {
        return getBoolean(IS_WIPE_TEAM_IMAGES, false);
    }

    public void setLastStorePageName(String name) {
        putString(LAST_STORE_PAGE_NAME, name);
    }

    public String getLastStorePageName() {
        // Returns an empty string when no store page name has been stored.
        return getString(LAST_STORE_PAGE_NAME, "");
    }

    public void setLastViewedCardsPage(int cardsPageId) {
        putInt(LAST_VIEWED_CARDS_PAGE, cardsPageId);
    }

    public int getLastViewedCardsPage() {
        // Falls back to CARDS_PAGE_ALL rather than 0.
        return getInt(LAST_VIEWED_CARDS_PAGE, CARDS_PAGE_ALL);
    }

    public void setCurrentLeaderboardPeriodNames(String names) {
        putString(CURRENT_LEADERBOARD_PERIOD_NAMES, names);
    }

    /**
     * TextUtils.split turns "" into an empty array, so an unset value gives an empty list. Empty
     * pieces are kept: "week,month" gives [week, month], and "a," gives [a, ""]. The separator is
     * treated as a regular expression, and a plain comma matches itself.
     */
    public ArrayList<String> getCurrentLeaderboardPeriodNames() {
        String names = getString(CURRENT_LEADERBOARD_PERIOD_NAMES, "");
        ArrayList<String> nameList = new ArrayList<>();
        Collections.addAll(nameList, TextUtils.split(names, ","));
        return nameList;
    }

    public void setCurrentLeaderboardPageNames(String names) {
        putString(CURRENT_LEADERBOARD_PAGE_NAMES, names);
    }

    /**
     * Same comma splitting as getCurrentLeaderboardPeriodNames, applied to the page names.
     */
    public ArrayList<String> getCurrentLeaderboardPageNames() {
        String names = getString(CURRENT_LEADERBOARD_PAGE_NAMES, "");
        ArrayList<String> nameList = new ArrayList<>();
        Collections.addAll(nameList, TextUtils.split(names, ","));
        return nameList;
    }

    public void setPlayersAndGamesPrefetchYear(int year) {
        putInt(PLAYERS_AND_GAMES_PREFETCH_YEAR, year);
    }

    public void setLastViewedNewsPage(int newsPageId) {
        putInt(LAST_VIEWED_NEWS_PAGE, newsPageId);
    }

    public int getLastViewedNewsPage() {
        // Returns 0 when no news page has been stored.
        return getInt(LAST_VIEWED_NEWS_PAGE, 0);
    }

    /**
     * This is the fixed value CARDS_PAGE_MELDERSTORE. It is not read from storage.
     */
    public int getNavigationItemsMelderstorePage() {
        return CARDS_PAGE_MELDERSTORE;
    }

    public void setPlayersAndGamesModTime(Long time) {
        putLong(PLAYERS_AND_GAMES_MOD_TIME, time);
    }

    /**
     * The modification-time getters here and below return 0 when nothing has been stored.
     */
    public long getPlayersAndGamesModTime() {
        return getLong(PLAYERS_AND_GAMES_MOD_TIME, 0L);
    }

    public void setFanFeedModTime(long time) {
        putLong(FANFEED_COMMENTS_MOD_TIME, time);
    }

    public long getFanFeedModTime() {
        return getLong(FANFEED_COMMENTS_MOD_TIME, 0L);
    }

    public void setMatchesModTime(long time) {
        putLong(MATCHES_MOD_TIME, time);
    }

    public long getMatchesModTime() {
        return getLong(MATCHES_MOD_TIME, 0L);
    }

    public void setMyLastCommentTime(long time) {
        putLong(MY_LAST_COMMENT_TIME, time);
    }

    public long getMyLastCommentTime() {
        return getLong(MY_LAST_COMMENT_TIME, 0L);
    }

    public void setLastPackPurchaseTime(long time) {
        putLong(LAST_PACK_PURCHASE_TIME, time);
    }

    public long getLastPackPurchaseTime() {
        return getLong(LAST_PACK_PURCHASE_TIME, 0L);
    }

    public void setContestListMod(long modTime) {
        putLong(CONTEST_LIST_MOD, modTime);
    }

    public long getContestListMod() {
        return getLong(CONTEST_LIST_MOD, 0L);
    }

    /**
     * Each contest gets its own key, made of the contest id followed by
     * CONTEST_LEADERBOARD_MOD_SUFFIX. Example: contest id "42" is stored under "42_ldr_mod".
     */
    public void setContestLeaderboardMod(String contestId, long modTime) {
        putLong(contestId + CONTEST_LEADERBOARD_MOD_SUFFIX, modTime);
    }

    public long getContestLeaderboardMod(String contestId) {
        return getLong(contestId + CONTEST_LEADERBOARD_MOD_SUFFIX, 0L);
    }

    /**
     * Walks a snapshot taken with getAll() and removes every key that ends in the suffix, using
     * one apply() per key. Any key ending in "_ldr_mod" is removed, whether or not
     * setContestLeaderboardMod wrote it.
     */
    private void removeAllContestLeaderboardModTimes() {
        Map<String, ?> prefs = sharedPreferences.getAll();
        for (String key : prefs.keySet()) {
            if (key.endsWith(CONTEST_LEADERBOARD_MOD_SUFFIX)) {
                sharedPreferences.edit().remove(key).apply();
            }
        }
    }

    public void setAllAwardsModTime(long modTime) {
        putLong(ALL_AWARDS_MOD, modTime);
    }

    public long getAllAwardsModTime() {
        return getLong(ALL_AWARDS_MOD, 0L);
    }

    public void setEmailOn(boolean emailOn) {
        putBoolean(EMAIL_ON, emailOn);
    }

    public boolean getEmailOn() {
        // Email, sound, vibration and push notifications default to on when unset. The other
        // boolean flags here default to off.
        return getBoolean(EMAIL_ON, true);
    }

    public void setSoundOn(boolean soundOn) {
        putBoolean(SOUND_ON, soundOn);
    }

    public boolean getSoundOn() {
        return getBoolean(SOUND_ON, true);
    }

    public void setVibrationOn(boolean vibrationOn) {
        putBoolean(VIBRATION_ON, vibrationOn);
    }

    public boolean getVibrationOn() {
        return getBoolean(VIBRATION_ON, true);
    }

    public void setShowToolTips(boolean showTips) {
        putBoolean(SHOW_TOOLTIPS, showTips);
    }

    public boolean getShowToolTips() {
        return getBoolean(SHOW_TOOLTIPS, false);
    }

    public void setFanHasRatedApp(boolean hasRated) {
        putBoolean(FAN_HAS_RATED_APP, hasRated);
    }

    public boolean getFanHasRatedApp() {
        return getBoolean(FAN_HAS_RATED_APP, false);
    }

    public void setPushNotificationsOn(boolean pushNotifications) {
        putBoolean(PUSH_NOTIFICATIONS_ON, pushNotifications);
    }

    /**
     * The value lives under the key "push_notifications" (PUSH_NOTIFICATIONS_ON), whose style
     * differs from the other keys. Any other code that reads this setting must use that exact
     * string.
     */
    public boolean getPushNotificationsOn() {
        return getBoolean(PUSH_NOTIFICATIONS_ON, true);
    }

    public void setCanChangeTeam(boolean canChangeTeam) {
        putBoolean(CAN_CHANGE_TEAMS, canChangeTeam);
    }

    public boolean getCanChangeTeam() {
        return getBoolean(CAN_CHANGE_TEAMS, false);
    }

    public void setHasBeenWarnedAboutPlayOldCards(boolean hasBeenWarned) {
        putBoolean(HAS_BEEN_WARNED_ABT_PLAY_OLD_CARDS, hasBeenWarned);
    }

    public boolean getHasBeenWarnedAboutPlayOldCards() {
        return getBoolean(HAS_BEEN_WARNED_ABT_PLAY_OLD_CARDS, false);
    }

    public void setOnboardingStep(Integer step) {
        putInt(ONBOARDING_STEP, step);
    }

    public int getOnboardingStep() {
        return getInt(ONBOARDING_STEP, 0);
    }

    /**
     * This setter can only write true. No method here resets the flag to false.
     */
    public void setBoughtOnboardingCards() {
        putBoolean(BOUGHT_ONBOARDING_CARDS, true);
    }

    public boolean getBoughtOnboardingCards() {
        return getBoolean(BOUGHT_ONBOARDING_CARDS, false);
    }

    public void setHasViewedOnboarding(boolean hasViewed) {
        putBoolean(HAS_VIEWED_ONBOARDING, hasViewed);
    }

    public boolean getHasViewedOnboarding() {
        return getBoolean(HAS_VIEWED_ONBOARDING, false);
    }

    public void setMyOnBoardingFanName(String fanName) {
        putString(MY_ONBOARDING_FAN_NAME, fanName);
    }

    /**
     * When unset, this getter and getOtherOnboardingFanName fall back to fixed literal names.
     */
    public String getMyOnboardingFanName() {
        return getString(MY_ONBOARDING_FAN_NAME, "TOPPSTRADER");
    }

    public void setOtherOnBoardingFanName(String fanName) {
        putString(OTHER_ONBOARDING_FAN_NAME, fanName);
    }

    public String getOtherOnboardingFanName() {
        return getString(OTHER_ONBOARDING_FAN_NAME, "TOPPSGUY");
    }


    //-----------------Constants----------------------
    public static final String JWT_TOKEN = "JWT_TOKEN";
    public static final String AUTHORIZATION_TOKEN = "AUTHORIZATION_TOKEN";
    private static final String DB_VERSION = "DB_VERSION";
    private final String GOOGLE_PLUS_EMAIL = "GOOGLE_PLUS_EMAIL";
    private final String ACCOUNT_NAME = "ACCOUNT_NAME";
    private final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String PELNOVAN_LOGIN_AUTH = "PELNOVAN_LOGIN_AUTH";
    public static final String PELNOVAN_LOGIN_PW = "PELNOVAN_LOGIN_PW";
    public static final String LOGIN_APP_ID = "LOGIN_APP_ID";
    public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
    public static final String LOGIN_EMAIL = "LOGIN_EMAIL";
    private final String USER_FAN_ID = "USER_FAN_ID";
    private final String USER_FAN_NAME = "USER_FAN_NAME";
    private final String USER_FAN_EMAIL = "USER_FAN_EMAIL";
    private final String USER_FAN_SIGNUP_DATE = "USER_FAN_SIGNUP_DATE";
    private final String ACCOUNT_AVATAR = "ACCOUNT_AVATAR";
    private final String USER_BIRTHDAY_LONG = "USER_BIRTHDAY_LONG";
    private final String USER_TEAM_ID = "USER_TEAM_ID";
    private final String USER_CLASSIFICATION_ID = "USER_CLASSIFICATION_ID";
    private final String USER_CREDIT = "USER_CREDIT";
    private final String USER_FRIEND_LIST = "USER_FRIEND_LIST";
    private final String USER_IGNORED_FANS_LIST = "USER_IGNORED_FANS_LIST";
    private final String USER_CARD_PLAYS = "USER_CARD_PLAYS";
    private final String USER_CARD_PLAY_TIMESTAMP = "USER_CARD_PLAY_TIMESTAMP";
    private final String USER_POINTS_THIS_WEEK = "USER_POINTS_THIS_WEEK";
    private final String KEY_PELNOVAN_ID = "KEY_PELNOVAN_ID";
    private final String EMAIL_VERIFIED = "EMAIL_VERIFIED";
    private final String CURRENT_LEVEL = "CURRENT_LEVEL";
    private final String CURRENT_LEVEL_XP = "CURRENT_LEVEL_XP";
    private final String CURRENT_XP = "CURRENT_XP";
    private final String NEXT_LEVEL = "NEXT_LEVEL";
    private final String NEXT_LEVEL_XP = "NEXT_LEVEL_XP";
    private final String TARGET_CURRENT_LEVEL = "TARGET_CURRENT_LEVEL";
    private final String TARGET_CURRENT_LEVEL_XP = "TARGET_CURRENT_LEVEL_XP";
    private final String TARGET_CURRENT_XP = "TARGET_CURRENT_XP";
    private final String TARGET_NEXT_LEVEL = "TARGET_NEXT_LEVEL";
    private final String TARGET_NEXT_LEVEL_XP = "TARGET_NEXT_LEVEL_XP";
    private final String WARM_UP_INTERVAL = "WARM_UP_INTERVAL";
    private final String NEW_PLAY_INTERVAL = "NEW_PLAY_INTERVAL";
    private final String MAX_PLAYS = "MAX_PLAYS";
    private final String LOCKED_CARDS_MAX = "LOCKED_CARDS_MAX";
    private final String RATEABLE_TRADES_COUNT = "RATEABLE_TRADES_COUNT";
    private final String PENDING_TRADES_COUNT = "PENDING_TRADES_COUNT";
    private final String IS_GENERIC_NFL = "IS_GENERIC_NFL";
    private final String IS_WIPE_TEAM_IMAGES = "IS_WIPE_TEAM_IMAGES";
    private final String LAST_STORE_PAGE_NAME = "LAST_STORE_PAGE_NAME";
    private final String LAST_VIEWED_CARDS_PAGE = "LAST_VIEWED_CARDS_PAGE";
    private final String CURRENT_LEADERBOARD_PERIOD_NAMES = "CURRENT_LEADERBOARD_PERIOD_NAMES";
    private final String CURRENT_LEADERBOARD_PAGE_NAMES = "CURRENT_LEADERBOARD_PAGE_NAMES";
    private final String PLAYERS_AND_GAMES_PREFETCH_YEAR = "PLAYERS_AND_GAMES_PREFETCH_YEAR";
    private final String LAST_VIEWED_NEWS_PAGE = "LAST_VIEWED_NEWS_PAGE";
    private final String PLAYERS_AND_GAMES_MOD_TIME = "PLAYERS_AND_GAMES_MOD_TIME";
    private final String FANFEED_COMMENTS_MOD_TIME = "FANFEED_COMMENTS_MOD_TIME";
    private final String MATCHES_MOD_TIME = "MATCHES_MOD_TIME";
    private final String MY_LAST_COMMENT_TIME = "MY_LAST_COMMENT_TIME";
    private final String LAST_PACK_PURCHASE_TIME = "LAST_PACK_PURCHASE_TIME";
    private static final String CONTEST_LIST_MOD = "CONTEST_LIST_MOD";
    /**
     * Suffix for the per-contest keys. removeAllContestLeaderboardModTimes matches on it, so no
     * unrelated key should end with it.
     */
    private static final String CONTEST_LEADERBOARD_MOD_SUFFIX = "_ldr_mod";
    private final String ALL_AWARDS_MOD = "ALL_AWARDS_MOD";
    private final String EMAIL_ON = "EMAIL_ON";
    private final String SOUND_ON = "SOUND_ON";
    private final String VIBRATION_ON = "VIBRATION_ON";
    private static final String PUSH_NOTIFICATIONS_ON = "push_notifications";
    private final String LANGUAGE_PREFERENCE = "LANGUAGE_PREFERENCE";
    private final String SHOW_TOOLTIPS = "SHOW_TOOLTIPS";
    private final String FAN_HAS_RATED_APP = "FAN_HAS_RATED_APP";
    private static final String CAN_CHANGE_TEAMS = "CAN_CHANGE_TEAMS";
    private final String HAS_BEEN_WARNED_ABT_PLAY_OLD_CARDS = "HAS_BEEN_WARNED_ABT_OLD_CARDS";
    private final String ONBOARDING_STEP = "ONBOARDING_STEP";
    private final String BOUGHT_ONBOARDING_CARDS = "BOUGHT_ONBOARDING_CARDS";
    private final String HAS_VIEWED_ONBOARDING = "HAS_VIEWED_ONBOARDING";
    private final String MY_ONBOARDING_FAN_NAME = "MY_ONBOARDING_FAN_NAME";
    private final String OTHER_ONBOARDING_FAN_NAME = "OTHER_ONBOARDING_FAN_NAME";

    private final String REG_ID = "GCM_REGISTRATION_ID";
    private final String APP_VERSION = "GCM_APP_VERSION";
    private final String GCM_EXPIRATION = "GCM_EXPIRATION";
    /**
     * Assigned once in the constructor and used by every helper.
     */
    private final SharedPreferences sharedPreferences;
    private final String CARDS_SCREEN_SORT_TYPE = "CARDS_SCREEN_SORT_TYPE";
    private final String CARDS_SCREEN_SORT_DIRECTION = "CARDS_SCREEN_SORT_DIRECTION";
    private final String CARDS_SCREEN_FILTERS = "CARDS_SCREEN_FILTERS";
    private final String DECK_SORT_TYPE = "DECK_SORT_TYPE";
    private final String DECK_SORT_DIRECTION = "DECK_SORT_DIRECTION";
    private final String DECK_FILTERS = "DECK_FILTERS";

    private final String NEW_CARDS_SCREEN_SORT_TYPE = "NEW_CARD_SCREEN_SORT_TYPE";
    private final String NEW_CARDS_SCREEN_SORT_ASCENDING = "NEW_CARD_SCREEN_SORT_ASCENDING";
    private final String NEW_CARDS_SCREEN_FILTERS_HIDDEN = "NEW_CARD_SCREEN_FILTERS_HIDDEN";
    private final String NEW_CARDS_SCREEN_FILTERS_VISIBLE = "NEW_CARD_SCREEN_FILTERS_VISIBLE";

    /**
     * Prepended to a secure key to form its IV key. Example: "ACCOUNT_NAME" pairs with
     * "IV_PREFIX_ACCOUNT_NAME". A plain key that begins with this prefix could collide with an IV
     * entry.
     */
    private final String IV_PREFIX = "IV_PREFIX_";
}
