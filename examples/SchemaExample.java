import ZalmeVel.ActiveDirectorySchema;

// Prints whether schema NAME is loaded, its rows, and what lookup() gives for each ENTRY.
// Run after the build: java -cp target/classes examples/SchemaExample.java NAME [ENTRY ...]
public class SchemaExample {

  public static void main(String [] args) throws Exception
  {
    if (args.length == 0) {
      System.out.println("usage: SchemaExample NAME [ENTRY ...]");
      return;
    }
    System.out.println(args[0] + " loaded: " + ActiveDirectorySchema.isSchemaLoaded(args[0]));
    ActiveDirectorySchema schema = ActiveDirectorySchema.getSchema(args[0]);
    for (String [] row : schema.getRows()) {
      System.out.println(row[0] + " " + row[2] + ": " + row[4]);
    }
    for (int i = 1; i < args.length; i++) {
      System.out.println(args[i] + " -> " + schema.lookup(args[i]));
    }
  }
}
