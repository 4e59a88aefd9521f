package recompose

/** Type tag carried by network.dns.MultiValueMap; declares no members. */
interface IndexedButtonRecompose
