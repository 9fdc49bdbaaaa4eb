/*
 * Indexes CA certificates by subject name in order to find a certificate's issuer. Candidates
 * whose subject equals the certificate's issuer name are tried in insertion order. The first one
 * whose public key verifies the signature is returned, and null is returned otherwise.
 */
package app.security.certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex(vararg caCerts: X509Certificate) : CertificateIndex {
  val certsByPrincipal = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
    for (caCert in caCerts) {
      // Each subject maps to a set, so several CAs can share a name, and an equal certificate
      // given twice is kept only once.
      getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
    }
  }

  override fun findIssuer(certificate: X509Certificate): X509Certificate? {
    val issuerPrincipal = certificate.issuerX500Principal
    val matches = certsByPrincipal[issuerPrincipal] ?: return null

    for (candidate in matches) {
      try {
        certificate.verify(candidate.publicKey)
        return candidate
      } catch (_: Exception) {}
    }

    return null
  }

  override fun equals(other: Any?) =
    other === this || other is IssuerCertificateIndex && other.certsByPrincipal == certsByPrincipal

  override fun hashCode() = certsByPrincipal.hashCode()
}
