package email.model

/** The legal links the opt-in text opens; only the privacy policy URL is configured. */
class PrivacyPolicyConfig(val privacyPolicyUrl: String?)
