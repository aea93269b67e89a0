/*
 * JUnit 4 tests that fix how ActiveDirectorySchema resolves schemas by name, exposes their rows
 * and looks up entries. Schema names and entry names match regardless of case, and an unknown
 * schema name yields an empty schema rather than an error. Rows reached through any spelling of a
 * name are the same list object, so the mutable Dynamic schema is shared state.
 */
package ZalmeVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class ActiveDirectorySchemaTest {

  @Test
  public void unregisteredNameGivesEmptySchema() throws SchemaException
  {
    // An unregistered name is not reported as a failure: getSchema still returns a schema, which
    // these asserts show is empty.
    ActiveDirectorySchema schema = ActiveDirectorySchema.getSchema("NoSuchSchema");
    assertEquals(0, schema.getRows().size());
    assertEquals(0, schema.getEntryNames().length);
    assertNull(schema.lookup("User"));
    assertFalse(schema.hasEntry("User"));
  }

  @Test
  public void activeDirectoryHasBuiltInRowsInOrder() throws SchemaException
  {
    List<String []> rows = ActiveDirectorySchema.getActiveDirectory().getRows();
    // Each row holds its kind at index 0 and its entry name at index 2; two of the 42 are VIEW
    // rows.
    assertEquals(42, rows.size());
    int views = 0;
    for (String [] row : rows) {
      if (row[0].equals("VIEW")) {
        views++;
      }
    }
    assertEquals(2, views);
    assertEquals("Account", rows.get(0)[2]);
    assertEquals("Group_Membership", rows.get(23)[2]);
    assertEquals("User_Membership", rows.get(41)[2]);
  }

  @Test
  public void getSchemaIgnoresCaseAndSharesRows() throws SchemaException
  {
    // assertSame checks identity, so both spellings reach one shared rows list.
    assertSame(ActiveDirectorySchema.getActiveDirectory().getRows(),
               ActiveDirectorySchema.getSchema("activedirectory").getRows());
  }

  @Test
  public void builtInSchemasAreLoaded()
  {
    assertTrue(ActiveDirectorySchema.isSchemaLoaded("activeDIRECTORY"));
    assertTrue(ActiveDirectorySchema.isSchemaLoaded("dynamic"));
    assertFalse(ActiveDirectorySchema.isSchemaLoaded("NoSuchSchema"));
  }

  @Test
  public void lookupIgnoresCaseAndGivesSchemaName() throws SchemaException
  {
    ActiveDirectorySchema schema = ActiveDirectorySchema.getActiveDirectory();
    // lookup returns the owning schema's name, not the entry's own spelling.
    assertEquals("ActiveDirectory", schema.lookup("user"));
    assertTrue(schema.hasEntry("GROUP_MEMBERSHIP"));
    assertNull(schema.lookup(null));
    assertNull(schema.lookup(""));
    assertNull(schema.lookup("Nobody"));
    assertFalse(schema.hasEntry("Nobody"));
  }

  @Test
  public void entryNamesAreUpperCaseRowNames() throws SchemaException
  {
    ActiveDirectorySchema schema = ActiveDirectorySchema.getActiveDirectory();
    HashSet<String> expected = new HashSet<String>();
    for (String [] row : schema.getRows()) {
      expected.add(row[2].toUpperCase());
    }
    String [] names = schema.getEntryNames();
    assertEquals(42, names.length);
    assertEquals(expected, new HashSet<String>(Arrays.asList(names)));
    // Dynamic has no built-in rows, so it has no entry names either.
    assertEquals(0, ActiveDirectorySchema.getSchema("Dynamic").getEntryNames().length);
  }

  @Test
  public void dynamicRowsAreSharedLive() throws SchemaException
  {
    List<String []> rows = ActiveDirectorySchema.getSchema("Dynamic").getRows();
    assertEquals(0, rows.size());
    String [] row = new String[] {"TABLE", "title", "Extra", "description", "Added by a caller."};
    rows.add(row);
    try {
      assertSame(row, ActiveDirectorySchema.getSchema("DYNAMIC").getRows().get(0));
    } finally {
      rows.remove(row);
    }
  }
}
