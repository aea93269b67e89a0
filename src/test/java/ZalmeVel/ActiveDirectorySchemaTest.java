package ZalmeVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ActiveDirectorySchemaTest {

  @Test
  public void unregisteredNameGivesEmptySchema() throws SchemaException
  {
    ActiveDirectorySchema schema = ActiveDirectorySchema.getSchema("NoSuchSchema");
    assertEquals(0, schema.getRows().size());
    assertEquals(0, schema.getEntryNames().length);
    assertNull(schema.lookup("User"));
    assertFalse(schema.hasEntry("User"));
  }
}
