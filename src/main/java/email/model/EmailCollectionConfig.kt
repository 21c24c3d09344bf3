package email.model

/** What EmailCollectionHelper hands the email collection screen: its look and its legal links. */
class EmailCollectionConfig(
    val settings: EmailCollectionSettings,
    val legalLinks: PrivacyPolicyConfig?,
)
