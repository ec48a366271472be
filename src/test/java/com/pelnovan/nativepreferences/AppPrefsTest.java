/*
 * Robolectric tests that write settings through one AppPrefs instance and read them through
 * others, showing the values live in the default preferences and not in the object. They cover
 * defaults, round trips, merging and removal in lists, clamping of card plays and intervals, and
 * the static token-invalid flags. A few asserts read the raw preferences by key for values that
 * have no getter in use here.
 */
package com.pelnovan.nativepreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnovan.gambit.GambitApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private final AppPrefs writer = new AppPrefs();

    /**
     * Reads the same default preferences file that AppPrefs writes to, for asserts on raw keys.
     */
    private SharedPreferences stored() {
        return PreferenceManager.getDefaultSharedPreferences(GambitApplication.context);
    }

    /**
     * The three token flags are static, so a flag set in one test would otherwise change the
     * results of later tests in the same run.
     */
    @After
    public void resetTokenFlags() {
        AppPrefs.authTokensInvalid = false;
        AppPrefs.registrarTokenInvalid = false;
        AppPrefs.jwtInvalid = false;
    }

    @Test
    public void loginTypeAndDbVersion() {
        // When no login type is stored, it reads as the empty string, not null.
        assertEquals("", new AppPrefs().getLoginType());
        writer.setLoginType(AppPrefs.LOGIN_GOOGLE);
        writer.setDbVersion(7);
        // A separate instance sees the writer's values, so they come from storage and not from
        // fields on the writer.
        AppPrefs reader = new AppPrefs();
        assertEquals(AppPrefs.LOGIN_GOOGLE, reader.getLoginType());
        assertEquals(7, reader.getDbVersion());
    }

    @Test
    public void sessionTokensAndTheirInvalidFlags() {
        writer.setAuthToken("auth-1");
        writer.setJwtToken("jwt-1");
        AppPrefs reader = new AppPrefs();
        assertEquals("auth-1", reader.getAuthToken());
        assertEquals("jwt-1", reader.getJwtToken());

        // Because the flag is static, even the reader made earlier now reports placeholder strings
        // instead of the stored tokens.
        AppPrefs.authTokensInvalid = true;
        assertEquals("invalid_auth_token", reader.getAuthToken());
        assertEquals("invalid_jwt", reader.getJwtToken());

        // Storing a new auth token makes the auth token read normally again, while the JWT keeps
        // its placeholder until setJwtToken stores a new one.
        writer.setAuthToken("auth-2");
        assertEquals("auth-2", reader.getAuthToken());
        assertEquals("invalid_jwt", reader.getJwtToken());
        writer.setJwtToken("jwt-2");
        assertEquals("jwt-2", reader.getJwtToken());
    }

    @Test
    public void currentFan() {
        writer.updateCurrentFan("Ann", "team-1", "class-1", 1000L);
        writer.setFanId("fan-1");
        writer.setFanSignUpDate(500L);
        writer.setAvatarUrl("avatar.png");
        writer.setCredit(30);
        writer.setUserPointsThisWeek(12);
        writer.setEmailVerified(true);

        AppPrefs reader = new AppPrefs();
        assertEquals("Ann", reader.getFanName());
        assertEquals("team-1", reader.getFavTeamId());
        assertEquals("class-1", reader.getFavClassificationId());
        assertEquals(Long.valueOf(1000L), reader.getBirthday());
        assertEquals("fan-1", reader.getFanId());
        assertEquals(500L, reader.getFanSignUpDate());
        assertEquals("avatar.png", reader.getAvatarUrl());
        assertEquals(30, reader.getCredit());
        assertEquals(12, reader.getUserPointsThisWeek());
        assertTrue(reader.getEmailVerified());

        // After clearing, the name is absent and reads as null rather than an empty string.
        writer.clearFanName();
        assertNull(reader.getFanName());
    }

    @Test
    public void friendsAndIgnoredFans() {
        // With nothing stored, both lists read as empty, not null.
        assertTrue(new AppPrefs().getFriendList().isEmpty());
        assertTrue(new AppPrefs().getIgnoredFansList().isEmpty());

        writer.setFriendList(new ArrayList<>(Arrays.asList("a", "b")));
        writer.addFriend("c");
        // Adding a friend who is already listed doesn't duplicate them: a,b plus c plus a, minus
        // b, leaves two entries. Order isn't asserted, hence the comparison as sets.
        writer.addFriend("a");
        writer.removeFriend("b");
        ArrayList<String> friends = new AppPrefs().getFriendList();
        assertEquals(2, friends.size());
        assertEquals(new HashSet<>(Arrays.asList("a", "c")), new HashSet<>(friends));

        writer.addIgnoredFan("x");
        // The repeated add of x is ignored too, and removing y leaves exactly one entry.
        writer.addIgnoredFan("x");
        writer.addIgnoredFan("y");
        writer.removeIgnoredFan("y");
        assertEquals(Collections.singletonList("x"), new AppPrefs().getIgnoredFansList());
    }

    @Test
    public void cardPlaysAndIntervals() {
        AppPrefs reader = new AppPrefs();
        // Starting from 3 plays and timestamp 0, one decrement gives 2 and sets the timestamp to a
        // positive value.
        writer.setCardPlays(3, 0L);
        writer.decrementCardPlays();
        assertEquals(2, reader.getUserCardPlays());
        assertTrue(reader.getUserCardPlayTimestamp() > 0);

        // When a nonzero timestamp is already stored, decrementing keeps it at 42 and only the
        // count drops, to 1.
        writer.setCardPlays(2, 42L);
        writer.decrementCardPlays();
        assertEquals(1, reader.getUserCardPlays());
        assertEquals(42L, reader.getUserCardPlayTimestamp());

        // Lowering the maximum to 3 caps the stored 5 plays at 3 and resets the timestamp to 0.
        // Raising the maximum to 10 afterward leaves the count at 3, so the cap only ever lowers
        // the count.
        writer.setCardPlays(5, 42L);
        writer.setMaxPlays(3);
        assertEquals(3, reader.getMaxPlays());
        assertEquals(3, reader.getUserCardPlays());
        assertEquals(0L, reader.getUserCardPlayTimestamp());
        writer.setMaxPlays(10);
        assertEquals(3, reader.getUserCardPlays());

        // Zero intervals read back as 1, while 7 is kept as it is.
        writer.setWarmUpInterval(0);
        writer.setNewPlayInterval(0);
        assertEquals(1, reader.getWarmUpInterval());
        assertEquals(1, reader.getNewPlayInterval());
        writer.setNewPlayInterval(7);
        assertEquals(7, reader.getNewPlayInterval());

        writer.setMaxLockedCards(4);
        // The raw key is checked with -1 as the default, so the assert can't pass on a missing
        // value.
        assertEquals(4, stored().getInt("LOCKED_CARDS_MAX", -1));
    }

    @Test
    public void tradeCountsAndTeamFlags() {
        writer.setRateableTradesCount(2);
        writer.setPendingTradesCount(5);
        writer.setIsGenericNFL(true);
        writer.setIsWipeTeamImages(true);
        AppPrefs reader = new AppPrefs();
        assertEquals(2, reader.getRateableTradesCount());
        assertEquals(5, reader.getPendingTradesCount());
        assertTrue(reader.getIsGenericNFL());
        assertTrue(reader.getIsWipeTeamImages());
    }

    @Test
    public void navigation() {
        AppPrefs reader = new AppPrefs();
        // Before any write, the cards page reads as CARDS_PAGE_ALL and the Melderstore navigation
        // item as CARDS_PAGE_MELDERSTORE.
        assertEquals(AppPrefs.CARDS_PAGE_ALL, reader.getLastViewedCardsPage());
        assertEquals(AppPrefs.CARDS_PAGE_MELDERSTORE, reader.getNavigationItemsMelderstorePage());

        writer.setLastStorePageName("packs");
        writer.setLastViewedCardsPage(AppPrefs.CARDS_PAGE_LOCKED);
        writer.setLastViewedNewsPage(2);
        writer.setPlayersAndGamesPrefetchYear(2026);
        assertEquals("packs", reader.getLastStorePageName());
        assertEquals(AppPrefs.CARDS_PAGE_LOCKED, reader.getLastViewedCardsPage());
        assertEquals(2, reader.getLastViewedNewsPage());
        assertEquals(2026, stored().getInt("PLAYERS_AND_GAMES_PREFETCH_YEAR", 0));
    }

    @Test
    public void leaderboardNames() {
        assertTrue(new AppPrefs().getCurrentLeaderboardPageNames().isEmpty());
        // Each set of names goes in as one comma-separated string and reads back as a list split
        // in the same order.
        writer.setCurrentLeaderboardPeriodNames("Week,Season");
        writer.setCurrentLeaderboardPageNames("Global,Friends");
        AppPrefs reader = new AppPrefs();
        assertEquals(Arrays.asList("Week", "Season"), reader.getCurrentLeaderboardPeriodNames());
        assertEquals(Arrays.asList("Global", "Friends"), reader.getCurrentLeaderboardPageNames());

        // An empty string reads as an empty list, not as a list holding one empty name.
        writer.setCurrentLeaderboardPeriodNames("");
        assertTrue(reader.getCurrentLeaderboardPeriodNames().isEmpty());
    }

    @Test
    public void modTimes() {
        writer.setPlayersAndGamesModTime(1L);
        writer.setFanFeedModTime(2L);
        writer.setMatchesModTime(3L);
        writer.setMyLastCommentTime(4L);
        writer.setLastPackPurchaseTime(5L);
        writer.setContestListMod(6L);
        writer.setAllAwardsModTime(7L);
        // Mod times are kept per contest id, so c1 and c2 don't overwrite each other, and an
        // unknown id reads 0.
        writer.setContestLeaderboardMod("c1", 8L);
        writer.setContestLeaderboardMod("c2", 9L);

        AppPrefs reader = new AppPrefs();
        assertEquals(1L, reader.getPlayersAndGamesModTime());
        assertEquals(2L, reader.getFanFeedModTime());
        assertEquals(3L, reader.getMatchesModTime());
        assertEquals(4L, reader.getMyLastCommentTime());
        assertEquals(5L, reader.getLastPackPurchaseTime());
        assertEquals(6L, reader.getContestListMod());
        assertEquals(7L, reader.getAllAwardsModTime());
        assertEquals(8L, reader.getContestLeaderboardMod("c1"));
        assertEquals(9L, reader.getContestLeaderboardMod("c2"));
        assertEquals(0L, reader.getContestLeaderboardMod("c3"));
    }

    @Test
    public void settings() {
        AppPrefs reader = new AppPrefs();
        // With nothing stored, all four notification and feedback switches read as on.
        assertTrue(reader.getEmailOn());
        assertTrue(reader.getSoundOn());
        assertTrue(reader.getVibrationOn());
        assertTrue(reader.getPushNotificationsOn());

        writer.setEmailOn(false);
        writer.setSoundOn(false);
        writer.setVibrationOn(false);
        writer.setPushNotificationsOn(false);
        writer.setShowToolTips(true);
        writer.setFanHasRatedApp(true);
        writer.setCanChangeTeam(true);
        writer.setHasBeenWarnedAboutPlayOldCards(true);
        assertFalse(reader.getEmailOn());
        assertFalse(reader.getSoundOn());
        assertFalse(reader.getVibrationOn());
        assertFalse(reader.getPushNotificationsOn());
        assertTrue(reader.getShowToolTips());
        assertTrue(reader.getFanHasRatedApp());
        assertTrue(reader.getCanChangeTeam());
        assertTrue(reader.getHasBeenWarnedAboutPlayOldCards());
    }

    @Test
    public void onboarding() {
        AppPrefs reader = new AppPrefs();
        // Before anything is set, the two onboarding fan names have defaults that are not empty
        // and differ from each other.
        String myDefault = reader.getMyOnboardingFanName();
        String otherDefault = reader.getOtherOnboardingFanName();
        assertFalse(myDefault.isEmpty());
        assertNotEquals(myDefault, otherDefault);

        writer.setOnboardingStep(3);
        writer.setBoughtOnboardingCards();
        writer.setHasViewedOnboarding(true);
        writer.setMyOnBoardingFanName("me");
        writer.setOtherOnBoardingFanName("rival");
        assertEquals(3, reader.getOnboardingStep());
        assertTrue(reader.getBoughtOnboardingCards());
        assertTrue(reader.getHasViewedOnboarding());
        assertEquals("me", reader.getMyOnboardingFanName());
        assertEquals("rival", reader.getOtherOnboardingFanName());
    }
}
