/*
 * Robolectric tests of DSApplication against a fresh database. The puzzle table must hold one row
 * per line of the raw puzzle data, while the load, info and profile tables start empty. The tests
 * also check that text from the data arrives intact, and that loadLogo orders puzzles by level and
 * numbers positions after a given start.
 */
package com.norradex.picsword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DSApplicationTest {

    @Test
    public void createsTheTablesAndRunsEveryLineOfThePuzzleData() {
        DSApplication dsApplication = new DSApplication(RuntimeEnvironment.getApplication());
        dsApplication.open();
        List<String> lines = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication()
                .getResources().openRawResource(R.raw.s_picsword), StandardCharsets.UTF_8)).lines().collect(Collectors.toList());
        // The data must hold at least the submit threshold, so score posts can be reached.
        assertTrue(lines.size() >= MainActivity.MIN_LOGO_TO_CHECK_SUBMIT);
        assertEquals(lines.size(), dsApplication.getCountLogo());
        assertEquals(0, dsApplication.getCountLoad());
        assertEquals(0, dsApplication.getInfoCount());
        assertFalse(dsApplication.isHasProfileRecord());
        // On a fresh database, an unknown flag key reads as N.
        assertEquals("N", dsApplication.getAppFlag("any"));

        // the Thai text arrives whole: puzzle 1's hints stand in the first line
        dsApplication.loadLogo(0);
        for (int lo = 1; lo <= lines.size(); lo++) {
            PJLogo logo = dsApplication.getLogo(lo);
            // Once puzzles are ordered by level, puzzle 1 can sit at any position, so every
            // position is scanned for l_id 1.
            if (logo.getL_id() == 1) {
                assertTrue(lines.get(0).contains("'" + logo.getL_hint1() + "','" + logo.getL_hint2() + "'"));
            }
        }
    }

    @Test
    public void loadLogoPutsLowerLevelsFirstAndNumbersOnAfterN() {
        DSApplication dsApplication = new DSApplication(RuntimeEnvironment.getApplication());
        dsApplication.open();
        int count = dsApplication.getCountLogo();
        dsApplication.loadLogo(0);
        assertEquals(count, dsApplication.getCountLoad());
        for (int lo = 2; lo <= count; lo++) {
            assertTrue(dsApplication.getLogo(lo - 1).getL_level() <= dsApplication.getLogo(lo).getL_level());
        }
        // The first level must be strictly lower than the last, so the data spans more than one
        // level.
        assertTrue(dsApplication.getLogo(1).getL_level() < dsApplication.getLogo(count).getL_level());

        assertTrue(dsApplication.isDeletedLoadLogo());
        dsApplication.loadLogo(150);
        // With start 150, the load holds count minus 150 rows; position 150 has no row and reads
        // back with l_id 0, and later positions hold only ids above 150.
        assertEquals(count - 150, dsApplication.getCountLoad());
        assertEquals(0, dsApplication.getLogo(150).getL_id());
        for (int lo = 151; lo <= count; lo++) {
            assertTrue(dsApplication.getLogo(lo).getL_id() > 150);
        }
    }
}
