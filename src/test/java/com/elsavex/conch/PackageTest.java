/*
 * Runs aapt2 on the packaged app and checks its output against BuildConfig values and every
 * generated R field.
 */
package com.elsavex.conch;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class PackageTest {
  private static String dump(String what) throws Exception {
    Process p = new ProcessBuilder("aapt2", "dump", what, "target/app.ap_").start();
    // The \A delimiter makes next() return the whole output as one token; if the output is empty,
    // next() throws.
    return new Scanner(p.getInputStream()).useDelimiter("\\A").next();
  }

  @Test
  public void manifestCarriesBuildConfig() throws Exception {
    assertTrue(dump("badging").startsWith(String.format(
        "package: name='%s' versionCode='%d' versionName='%s'",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
  }

  @Test
  public void eachIdNamesItsResource() throws Exception {
    // Dots become underscores so that resource names match the names of the R fields.
    String resources = dump("resources").replace('.', '_');
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getFields()) {
        // %08x pads each id to eight hex digits, and the trailing newline stops a short name from
        // matching the prefix of a longer one.
        String line = String.format("resource 0x%08x %s/%s\n", f.getInt(null), type.getSimpleName(), f.getName());
        assertTrue(line, resources.contains(line));
      }
    }
  }
}
