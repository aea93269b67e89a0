/*
 * Keeps two static registries keyed by upper-cased schema name, built once by the static
 * initializer: one holds row arrays, the other holds entry-name-to-schema-name tables derived from
 * those rows. getSchema wraps the registered table and list for a name in a fresh instance. The
 * instance methods lookup, hasEntry, getEntryNames and getRows read only those two references.
 * Names are upper-cased on every registration and query, so matching ignores case. Instances share
 * the registered collections rather than holding copies, so every instance for a name sees the
 * same data.
 */
package ZalmeVel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

// Looks up schema entries by name, lists them, and registers the built-in
// Active Directory and dynamic schema rows.
public class ActiveDirectorySchema {

  /**
   * Maps an upper-cased schema name to its entry table. Each table's keys are upper-cased row
   * names, and every value is the schema name as passed to registerEntries, for example
   * "ActiveDirectory", not upper-cased.
   */
  private static Hashtable<String,Hashtable<String,String>> schemas = new Hashtable<String,Hashtable<String,String>>();
  /**
   * Maps the same upper-cased schema names to their row arrays. Each row holds a kind ("TABLE" or
   * "VIEW") at index 0, the literal "title" at 1, the name at 2, "description" at 3 and the text
   * at 4.
   */
  private static Hashtable<String,List<String []>> schemaRows = new Hashtable<String,List<String []>>();

  static {
    // This block must stay below the two field declarations. Static initializers run in textual
    // order, so if it were moved above them it would call registerSchemas while both maps are
    // still null.
    registerSchemas();
  }

  /**
   * Empty defaults are kept when getSchema gets an unknown name, so lookup returns null and
   * getRows returns an empty list instead of failing. For a known name, both fields are replaced
   * by the registered collections.
   */
  private Hashtable<String,String> entries = new Hashtable<String,String>();
  private List<String []> rows = new ArrayList<String []>();

  /**
   * Private so that instances come only from getSchema, which fills the fields.
   */
  private ActiveDirectorySchema()
  {
  }

  /**
   * Case-insensitive lookup. It returns null for a null or empty name and for an unknown one,
   * so callers cannot tell these cases apart.
   */
  public String lookup(String name)
  {
    String namespace = null;
    if (name != null && name.length() > 0) {
      // Upper-casing matches the keys made by registerEntries; for example, "user" becomes "USER"
      // and returns "ActiveDirectory".
      name = name.toUpperCase();
      if (entries.containsKey(name)) {
        namespace = entries.get(name);
      }
    }
    return namespace;
  }

  public List<String []> getRows()
  {
    // Returns the registered list itself, not a copy, so changes made through it are seen by every
    // later getSchema call for the same name.
    return rows;
  }

  public boolean hasEntry(String name)
  {
    // True only if the upper-cased name is a key. Every stored value is a non-null schema name, so
    // a null result means the name is absent.
    return (lookup(name) != null);
  }

  public String [] getEntryNames()
  {
    // Names come back upper-cased (for example "GROUP_MEMBERSHIP") and in the table's enumeration
    // order, not sorted. The array is sized from size() before the walk, so it is filled exactly.
    Enumeration<String> enum_entries = entries.keys();
    String [] entryNames = new String[entries.size()];
    int i=0;
    while (enum_entries.hasMoreElements()) {
      entryNames[i++] = enum_entries.nextElement();
    }
    return entryNames;

  }

  public static ActiveDirectorySchema getActiveDirectory()
                                                   throws SchemaException
  {
    // getSchema upper-cases this to "ACTIVEDIRECTORY", the key under which registerSchemas stores
    // both the rows and the entry table.
    return getSchema("ActiveDirectory");
  }

  public static boolean isSchemaLoaded(String name)
  {
    // The name must not be null, since toUpperCase is called on it directly, unlike lookup, which
    // checks for null. A name registered with no rows still counts as loaded.
    name = name.toUpperCase();
    return schemas.containsKey(name);
  }

  /**
   * Factory method that returns a schema instance for the given name (case-insensitive).
   * If no schema is registered under that name, an empty schema is returned.
   */
  public static ActiveDirectorySchema getSchema(String name)
                                         throws SchemaException
  {
    // As in isSchemaLoaded, a null name would fail here, before any lookup.
    name = name.toUpperCase();

    ActiveDirectorySchema schema = new ActiveDirectorySchema();
    if (schemas.containsKey(name)) {
      // Both fields are swapped for the shared registered collections. Checking schemas alone is
      // enough because registerSchemas puts each name into both maps.
      schema.entries = schemas.get(name);
      schema.rows = schemaRows.get(name);
    }
    return schema;
  }

  private static void registerSchemas()
  {
    List<String []> list = new ArrayList<String []>();
    // The list is stored before it is filled. This works because the map holds the same list
    // object that addActiveDirectoryRows then adds to.
    schemaRows.put("ActiveDirectory".toUpperCase(), list);
    addActiveDirectoryRows(list);
    registerEntries("ActiveDirectory", list);

    list = new ArrayList<String []>();
    addDynamicRows(list);
    schemaRows.put("DYNAMIC", list);
    // Registered whether or not its list has rows. With no rows, the entry table under "DYNAMIC"
    // is empty, yet isSchemaLoaded still reports the schema as loaded.
    registerEntries("Dynamic", list);
  }

  /**
   * Registers a schema's entry table under its upper-case name: each row's name (index 2),
   * upper-cased, maps to the schema name.
   */
  private static void registerEntries(String name, List<String []> list)
  {
    Hashtable<String,String> table = new Hashtable<String,String>();
    for (String [] row : list) {
      // Only index 2 is read, so each row needs at least three elements. A repeated name, compared
      // without case, overwrites the earlier key with the same value.
      table.put(row[2].toUpperCase(), name);
    }
    schemas.put(name.toUpperCase(), table);
  }

  private static void addActiveDirectoryRows(List<String []> list)
  {
    // Each row's third element becomes a lookup key, so these names, ignoring case, are what
    // hasEntry accepts for the "ActiveDirectory" schema.
    list.add(new String[] {"TABLE", "title", "Account", "description", "The account object class is used to define entries that represent computer accounts."});
    list.add(new String[] {"TABLE", "title", "ApplicationEntity", "description", "X.500 base class for applications: Directory Service only uses subclass MSFT-DSA."});
    list.add(new String[] {"TABLE", "title", "ApplicationProcess", "description", "X.500 base class for applications: Exchange only uses subclass DSA-Application."});
    list.add(new String[] {"TABLE", "title", "ApplicationSettings", "description", "Base class for server-specific application settings."});
    list.add(new String[] {"TABLE", "title", "ApplicationSiteSettings", "description", "Contains all site-specific settings."});
    list.add(new String[] {"TABLE", "title", "ApplicationVersion", "description", "Can be used by application developers to store version information about their application or its schema."});
    list.add(new String[] {"TABLE", "title", "BuiltinDomain", "description", "The container that holds the default groups for a domain."});
    list.add(new String[] {"TABLE", "title", "CertificationAuthority", "description", "Represents a process that issues public key certificates, for example, a Certificate Server."});
    list.add(new String[] {"TABLE", "title", "Computer", "description", "This class represents a computer account in the domain."});
    list.add(new String[] {"TABLE", "title", "Contact", "description", "This class contains information about a person or company that you may need to contact on a regular basis."});
    list.add(new String[] {"TABLE", "title", "CRLDistributionPoint", "description", "The object holding Certificate, Authority, and Delta Revocation lists."});
    list.add(new String[] {"TABLE", "title", "DHCPClass", "description", "Represents a DHCP Server (or set of servers)."});
    list.add(new String[] {"TABLE", "title", "DnsNode", "description", "Holds the DNS resource records for a single host."});
    list.add(new String[] {"TABLE", "title", "DnsZone", "description", "The container for DNS Nodes. Holds zone metadata."});
    list.add(new String[] {"TABLE", "title", "Domain", "description", "Contains information about a domain."});
    list.add(new String[] {"TABLE", "title", "DomainDNS", "description", "Windows NT domain with DNS-based (DC=) naming."});
    list.add(new String[] {"TABLE", "title", "DomainPolicy", "description", "Defines the local security authority policy for one or more domains."});
    list.add(new String[] {"TABLE", "title", "DomainRelatedObject", "description", "The domainRelatedObject object class is used to define an entry that represents a series of documents."});
    list.add(new String[] {"TABLE", "title", "ForeignSecurityPrincipal", "description", "The Security Principal from an external source."});
    list.add(new String[] {"TABLE", "title", "Group", "description", "Stores a list of user names.  Used to apply security principals on resources."});
    list.add(new String[] {"TABLE", "title", "GroupOfNames", "description", "Used to define entries that represent an unordered set of names that represent individual objects or other groups of names."});
    list.add(new String[] {"TABLE", "title", "GroupOfUniqueNames", "description", "Defines the entries for a group of unique names. In general, used to store account objects."});
    list.add(new String[] {"TABLE", "title", "GroupPolicyContainer", "description", "This represents the Group Policy Object. It is used to define group polices."});
    // VIEW rows register their names the same way as TABLE rows, since registerEntries ignores the
    // kind at index 0.
    list.add(new String[] {"VIEW", "title", "Group_Membership", "description", "Stores a list of user names.  Used to apply security principals on resources. This view returns one row for each Member of the Group."});
    list.add(new String[] {"TABLE", "title", "IpHost", "description", "Represents an abstraction of a host or other IP device."});
    list.add(new String[] {"TABLE", "title", "IpNetwork", "description", "Represents an abstraction of a network. The distinguished name value of the Common-Name attribute denotes the canonical name of the network."});
    list.add(new String[] {"TABLE", "title", "Organization", "description", "Stores information about a company or organization."});
    list.add(new String[] {"TABLE", "title", "OrganizationalPerson", "description", "This class is used for objects that contain organizational information about a user, such as the employee number, department, manager, title, office address, and so on."});
    list.add(new String[] {"TABLE", "title", "OrganizationalRole", "description", "This class is used for objects that contain information that pertains to a position or role within an organization, such as a system administrator, manager, and so on. It can also be used for a nonhuman identity in an organization."});
    list.add(new String[] {"TABLE", "title", "OrganizationalUnit", "description", "A container for storing users, computers, and other account objects."});
    list.add(new String[] {"TABLE", "title", "Person", "description", "Contains personal information about a user."});
    list.add(new String[] {"TABLE", "title", "PosixAccount", "description", "Represents an abstraction of an account with Portable Operating System Interface (POSIX) attributes."});
    list.add(new String[] {"TABLE", "title", "PosixGroup", "description", "Represents an abstraction of a group of accounts."});
    list.add(new String[] {"TABLE", "title", "PrintQueue", "description", "Contains information about a print queue."});
    list.add(new String[] {"TABLE", "title", "SecurityObject", "description", "This is an auxiliary class that is used to identify security principals."});
    list.add(new String[] {"TABLE", "title", "SecurityPrincipal", "description", "Contains the security information for an object."});
    list.add(new String[] {"TABLE", "title", "Server", "description", "This class represents a server computer in a site."});
    list.add(new String[] {"TABLE", "title", "Site", "description", "A container for storing server objects. Represents a physical location that contains computers. Used to manage replication."});
    list.add(new String[] {"TABLE", "title", "Top", "description", "The top level class from which all classes are derived."});
    list.add(new String[] {"TABLE", "title", "TrustedDomain", "description", "An object that represents a domain trusted by (or trusting)  the local domain."});
    list.add(new String[] {"TABLE", "title", "User", "description", "This class is used to store information about an employee or contractor who works for an organization.  It is also possible to apply this class to long term visitors."});
    list.add(new String[] {"VIEW", "title", "User_Membership", "description", "This class is used to store information about an employee or contractor who works for an organization.  It is also possible to apply this class to long term visitors. This view returns one row for each Group the User is a member of."});
  }

  private static void addDynamicRows(List<String []> list)
  {
  }

}
