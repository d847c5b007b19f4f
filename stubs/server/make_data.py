# Writes the app's bundled content (src/main/assets) and the stand-in content server's data (stubs/server/data).
#
# python3 stubs/server/make_data.py
#
# The bundled files are version 1 of the content; the server's are version 2 with a few additions
# (see SERVER_ONLY below). Every URL uses the production host https://content-prod.example; the server
# swaps in its own address when it serves a file. Media files are made here (PDF and PNG by hand; the
# video with ffmpeg when it is installed, otherwise the stored file is kept).
import json
import os
import shutil
import struct
import subprocess
import uuid
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.abspath(os.path.join(HERE, "..", ".."))
ASSETS = os.path.join(ROOT, "src", "main", "assets")
DATA = os.path.join(HERE, "data")
MEDIA = os.path.join(DATA, "media")

HOST = "https://content-prod.example"
LOCALIZATION_HOST = "https://apps.example"


def uid(slug):
    """A fixed UUID per slug, so the files are the same on every run."""
    return str(uuid.uuid5(uuid.NAMESPACE_URL, "cosmo-content/" + slug))


def media(name):
    return HOST + "/media/" + name


def drop_none(value):
    """Leaves out null fields and empty lists (all are optional in the models)."""
    if isinstance(value, dict):
        return {k: drop_none(v) for k, v in value.items() if v is not None and v != []}
    if isinstance(value, list):
        return [drop_none(v) for v in value]
    return value


def write_json(path, value):
    """Top-level keys one per line; a list of objects gets one line per object."""
    compact = lambda v: json.dumps(v, ensure_ascii=False, separators=(", ", ": "))
    lines = []
    for key, v in drop_none(value).items():
        if isinstance(v, list) and v and isinstance(v[0], dict):
            lines.append(" %s: [\n%s\n ]" % (compact(key), ",\n".join("  " + compact(i) for i in v)))
        else:
            lines.append(" %s: %s" % (compact(key), compact(v)))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("{\n" + ",\n".join(lines) + "\n}\n")


# --------------------------------------------------------------------------------------------------
# Languages and app strings

LANGUAGES = [("English", "en"), ("Français", "fr")]


def api_language(name, code):
    # Model/Swagger/api/model/Language.kt
    return {"name": name, "language_code": code}


def mf_language(name, code):
    # Model/Swagger/mf/OldLanguage.kt
    return {"languageName": name, "languageCode": code}


STRINGS = {
    "en": {
        "homeTabTitle": "Home", "favoritesTabTitle": "Favorites", "moreTabTitle": "More",
        "searchTabTitle": "Search", "homeSplash": "COSMO Media Framework",
        "emptySearchPrompt": "Start typing to begin searching", "searchPlaceholder": "Search",
        "refreshButton": "Refresh", "copyright": "© Copyright 2023, Example Corp",
        "savedItemsTitle": "Saved", "recentItemsTitle": "Recent", "shareTitle": "Choose Action",
        "shareAsLink": "Share Link", "shareFileAndPrint": "Share File/Print",
        "removeSavedAssetTitle": "Remove Saved Asset",
        "removeSavedAsset": "Are you sure you want to remove the download for this asset?",
        "cancel": "Cancel", "delete": "Delete", "download": "Save",
        "noInternetDetected": "No internet connection available", "errorTitle": "Error",
        "willLoadData": "Will load data", "back": "Back", "noResults": "No Results Found",
        "alertTitle": "Alert", "couldNotFindSettings": "Could not find settings",
        "couldNotUpdate": "Could not update data. Using saved version", "updatingData": "Updating data",
        "updatingAssets": "Updating assets", "pleaseWait": "Please wait", "downloading": "Downloading",
        "complete": "Complete", "notAvailable": "Not available",
        "sharePlainTextInApp": "Open in the app:", "sharePlainTextInBrowser": "Web Link:",
        "shareLinkInApp": "View in App", "shareLinkWeb": "Web Link",
        "emailSubject": "Shared from COSMO", "emailWindowTitle": "Send Email",
        "emailHeader": "Here are the items I want to share with you:",
        "emailFooter": "Sent from the COSMO app", "productSelectors": "Product Selectors",
        "browseByCategory": "Browse by Product Category", "browseByMediaType": "Browse By Media Type",
        "cosmoPro": "COSMO Pro", "onlineTools": "Online Tools", "whereToPurchase": "Where to Purchase",
        "files": "Files", "specs": "Specs", "overlams": "Overlams", "purchase": "Purchase",
        "durable": "Durable", "gloss": "Gloss", "luster": "Luster", "matte": "Matte",
        "opticallyClear": "Optically Clear", "textured": "Textured", "ultraMatte": "Ultra Matte",
        "requestASample": "Request A Sample", "workspace": "Workspace", "languages": "Languages",
    },
    "fr": {
        "homeTabTitle": "Accueil", "favoritesTabTitle": "Favoris", "moreTabTitle": "Plus",
        "searchTabTitle": "Recherche", "homeSplash": "COSMO Médiathèque",
        "emptySearchPrompt": "Commencez à taper pour rechercher", "searchPlaceholder": "Rechercher",
        "refreshButton": "Actualiser", "copyright": "© Copyright 2023, Example Corp",
        "savedItemsTitle": "Enregistrés", "recentItemsTitle": "Récents", "shareTitle": "Choisir une action",
        "shareAsLink": "Partager le lien", "shareFileAndPrint": "Partager le fichier/Imprimer",
        "removeSavedAssetTitle": "Supprimer le document enregistré",
        "removeSavedAsset": "Voulez-vous vraiment supprimer le téléchargement de ce document ?",
        "cancel": "Annuler", "delete": "Supprimer", "download": "Enregistrer",
        "noInternetDetected": "Aucune connexion Internet", "errorTitle": "Erreur",
        "willLoadData": "Chargement des données", "back": "Retour", "noResults": "Aucun résultat",
        "alertTitle": "Alerte", "couldNotFindSettings": "Paramètres introuvables",
        "couldNotUpdate": "Mise à jour impossible. La version enregistrée est utilisée",
        "updatingData": "Mise à jour des données", "updatingAssets": "Mise à jour des documents",
        "pleaseWait": "Veuillez patienter", "downloading": "Téléchargement", "complete": "Terminé",
        "notAvailable": "Non disponible", "sharePlainTextInApp": "Ouvrir dans l'application :",
        "sharePlainTextInBrowser": "Lien Web :", "shareLinkInApp": "Voir dans l'application",
        "shareLinkWeb": "Lien Web", "emailSubject": "Partagé depuis COSMO",
        "emailWindowTitle": "Envoyer un e-mail",
        "emailHeader": "Voici les éléments que je souhaite partager avec vous :",
        "emailFooter": "Envoyé depuis l'application COSMO", "productSelectors": "Sélecteurs de produits",
        "browseByCategory": "Parcourir par catégorie", "browseByMediaType": "Parcourir par type de média",
        "cosmoPro": "COSMO Pro", "onlineTools": "Outils en ligne", "whereToPurchase": "Où acheter",
        "files": "Fichiers", "specs": "Caractéristiques", "overlams": "Films de protection",
        "purchase": "Acheter", "durable": "Durable", "gloss": "Brillant", "luster": "Satiné",
        "matte": "Mat", "opticallyClear": "Optiquement clair", "textured": "Texturé",
        "ultraMatte": "Ultra mat", "requestASample": "Demander un échantillon",
        "workspace": "Espace de travail", "languages": "Langues",
    },
}


def localization_structure(data_version, copyright_year):
    languages = []
    for name, code in LANGUAGES:
        strings = dict(STRINGS[code])
        strings["copyright"] = "© Copyright %d, Example Corp" % copyright_year
        languages.append({"language": mf_language(name, code), "appLanguageStrings": strings})
    return {"dataVersion": data_version, "appLanguages": languages}


def app_settings():
    return {
        "appName": "COSMO",
        "settingsGroups": {
            "serverConfiguration": {"topLevelBusinessUnits": [{
                "name": "commercial-graphics",
                "mfStructureFile": {"fileName": "seedDataVersions.json",
                                    "productionURL": HOST + "/api/v1/content_versions.json"},
                "localizationFile": {"fileName": "localization-structure.json",
                                     "productionURL": LOCALIZATION_HOST + "/localization-structure.json"},
                "displayName": "Commercial Graphics",
                "elasticSearchTerm": "commercial-graphics",
                "supportedFileTypes": "pdf,mp4,link",
            }]},
            "defaultLanguage": mf_language("English", "en"),
        },
    }


def content_versions(version, created_at):
    languages = []
    for name, code in LANGUAGES:
        v = {"version": version, "version_created_at": created_at,
             "url": HOST + "/seed/seedData_%s.json" % code}
        languages.append({"language": api_language(name, code), "prod": v, "dev": dict(v), "live": dict(v)})
    return {"languages": languages}


# --------------------------------------------------------------------------------------------------
# Seed data (Model/Swagger/api/model/ProductSelectorData.kt)

# Products are the same items in every language: key -> (sku, short name, {code: (formal name, description)}, facts)
PRODUCTS = {
    "wf180": ("70-0000-1801-1", "WF180",
              {"en": ("Wrap Film Series WF180",
                      "Cast vinyl wrap film with air-release adhesive for vehicles with deep curves."),
               "fr": ("Film d'habillage série WF180",
                      "Film vinyle coulé à adhésif anti-bulles pour véhicules aux courbes profondes.")},
              {"brand": "Quaranix", "surface_finish": "Gloss", "max_durability": "8 years",
               "opacity": "Opaque", "removability": "Removable", "adhesive_type": "Pressure sensitive",
               "adhesive_color": "Grey", "print_compatibility": "Solvent, Latex, UV",
               "applications": "Vehicle wraps, fleet graphics", "film_type": "Cast"}),
    "sf200": ("70-0000-2002-4", "SF200",
              {"en": ("Sign Film Series SF200",
                      "Calendered film for flat signs, windows and short-term promotions."),
               "fr": ("Film pour enseignes série SF200",
                      "Film calandré pour enseignes planes, vitrines et promotions courtes.")},
              {"brand": "Quaranix", "surface_finish": "Matte", "max_durability": "5 years",
               "opacity": "Opaque", "removability": "Permanent", "adhesive_type": "Pressure sensitive",
               "adhesive_color": "Clear", "print_compatibility": "Solvent, Latex",
               "applications": "Signs, windows, walls", "film_type": "Calendered"}),
    "ol8518": ("70-0000-8518-7", "OL8518",
               {"en": ("Gloss Overlaminate OL8518",
                       "Clear gloss overlaminate that protects printed graphics from UV and abrasion."),
                "fr": ("Film de protection brillant OL8518",
                       "Film de protection transparent brillant contre les UV et l'abrasion.")},
               {"brand": "Quaranix", "surface_finish": "Gloss", "max_durability": "8 years",
                "opacity": "Transparent", "applications": "Overlaminate for wrap films"}),
    "ol8520": ("70-0000-8520-3", "OL8520",
               {"en": ("Matte Overlaminate OL8520",
                       "Clear matte overlaminate that cuts glare on printed graphics."),
                "fr": ("Film de protection mat OL8520",
                       "Film de protection transparent mat qui réduit les reflets.")},
               {"brand": "Quaranix", "surface_finish": "Matte", "max_durability": "8 years",
                "opacity": "Transparent", "applications": "Overlaminate for wrap and sign films"}),
    # Only on the server (version 2)
    "wf280": ("70-0000-2803-9", "WF280",
              {"en": ("Wrap Film Series WF280 Plus",
                      "Thin cast wrap film that installs fast on rivets and deep recesses."),
               "fr": ("Film d'habillage série WF280 Plus",
                      "Film coulé mince qui se pose vite sur les rivets et les creux profonds.")},
              {"brand": "Quaranix", "surface_finish": "Gloss", "max_durability": "10 years",
               "opacity": "Opaque", "removability": "Removable", "adhesive_type": "Pressure sensitive",
               "adhesive_color": "Grey", "print_compatibility": "Solvent, Latex, UV",
               "applications": "Vehicle wraps, boats", "film_type": "Cast"}),
}

SERVER_ONLY = {"products": ["wf280"], "assignments": ["pa-wf280-full"], "resources": ["r-storage"]}

SPEC_LABELS = {
    "en": [("brand", "Brand"), ("surface_finish", "Finish"), ("max_durability", "Durability"),
           ("opacity", "Opacity"), ("adhesive_type", "Adhesive"), ("print_compatibility", "Inks")],
    "fr": [("brand", "Marque"), ("surface_finish", "Finition"), ("max_durability", "Durabilité"),
           ("opacity", "Opacité"), ("adhesive_type", "Adhésif"), ("print_compatibility", "Encres")],
}


def product(key, code):
    sku, short, names, facts = PRODUCTS[key]
    formal, description = names[code]
    rows = "".join("<tr><th>%s</th><td>%s</td></tr>" % (label, facts[f])
                   for f, label in SPEC_LABELS[code] if f in facts)
    return {
        "uuid": uid("product/" + key),
        "mmm_id_sku": sku,
        "short_name": short,
        "marketplace_formal_name": formal,
        "marketplace_description": description,
        "display_html": "<h2>%s</h2><p>%s</p><table>%s</table>" % (formal, description, rows),
        "brand": facts.get("brand"),
        "applications": facts.get("applications"),
        "surface_finish": facts.get("surface_finish"),
        "max_durability": facts.get("max_durability"),
        "opacity": facts.get("opacity"),
        "removability": facts.get("removability"),
        "adhesive_type": facts.get("adhesive_type"),
        "adhesive_color": facts.get("adhesive_color"),
        "print_compatibility": facts.get("print_compatibility"),
        "image_primary_url": media("product-%s.png" % key),
        "web_url": HOST + "/products/%s?lang=%s" % (key, code),
        "where_to_purchase_url": HOST + "/products/%s/where-to-buy?lang=%s" % (key, code),
        "request_sample_url": HOST + "/products/%s/request-sample?lang=%s" % (key, code),
        "is_deleted": False,
    }


# Decision tree: key -> (parent key, sort order, {code: title}, banner image)
NODES = {
    "vehicle": (None, 1, {"en": "Vehicle Graphics", "fr": "Graphismes pour véhicules"}, "node-vehicle.png"),
    "full-wraps": ("vehicle", 1, {"en": "Full Vehicle Wraps", "fr": "Habillage intégral"}, "node-vehicle.png"),
    "fleet": ("vehicle", 2, {"en": "Fleet Graphics", "fr": "Marquage de flotte"}, "node-vehicle.png"),
    "signage": (None, 2, {"en": "Signage", "fr": "Signalétique"}, "node-signage.png"),
    "flat-signs": ("signage", 1, {"en": "Flat Signs", "fr": "Enseignes planes"}, "node-signage.png"),
}

# Product assignments: key -> (node, product, sort, {code: tag}, {code: key features}, overlaminates)
ASSIGNMENTS = {
    "pa-wf180-full": ("full-wraps", "wf180", 1,
                      {"en": "Best for complex curves", "fr": "Idéal pour les courbes complexes"},
                      {"en": "Conforms to deep channels; air-release adhesive",
                       "fr": "Épouse les creux profonds ; adhésif anti-bulles"},
                      {"gloss": "ol8518", "matte": "ol8520"}),
    "pa-sf200-full": ("full-wraps", "sf200", 2,
                      {"en": "Flat-sided vans on a budget", "fr": "Fourgons à flancs plats, petit budget"},
                      {"en": "Economical; easy to print", "fr": "Économique ; facile à imprimer"},
                      {"gloss": "ol8518"}),
    "pa-wf180-fleet": ("fleet", "wf180", 1,
                       {"en": "Long-term fleet markings", "fr": "Marquage de flotte longue durée"},
                       {"en": "Clean removal at end of lease", "fr": "Retrait propre en fin de location"},
                       {"gloss": "ol8518", "matte": "ol8520"}),
    "pa-sf200-signs": ("flat-signs", "sf200", 1,
                       {"en": "Indoor and outdoor signs", "fr": "Enseignes intérieures et extérieures"},
                       {"en": "Permanent adhesive for flat surfaces",
                        "fr": "Adhésif permanent pour surfaces planes"},
                       {"matte": "ol8520"}),
    # Only on the server (version 2)
    "pa-wf280-full": ("full-wraps", "wf280", 3,
                      {"en": "Fast installs on rivets", "fr": "Pose rapide sur rivets"},
                      {"en": "Thin cast film; repositionable", "fr": "Film coulé mince ; repositionnable"},
                      {"gloss": "ol8518"}),
}

# Media framework assets: key -> (mime type, file extension, media type, file, thumbnail, {code: name}, {code: description})
MEDIA_ASSETS = {
    "a-wf180-bulletin": ("application/pdf", "pdf", "Document", "wf180-bulletin.pdf", "thumb-pdf.png",
                         {"en": "WF180 Product Bulletin", "fr": "Bulletin produit WF180"},
                         {"en": "Features, limitations and care of WF180 film.",
                          "fr": "Caractéristiques, limites et entretien du film WF180."}),
    "a-overlam-guide": ("application/pdf", "pdf", "Document", "overlaminate-guide.pdf", "thumb-pdf.png",
                        {"en": "Overlaminate Selection Guide", "fr": "Guide de choix des films de protection"},
                        {"en": "Which overlaminate goes with which film.",
                         "fr": "Quel film de protection pour quel film."}),
    "a-install-video": ("video/mp4", "mp4", "Video", "wrap-installation.mp4", "thumb-video.png",
                        {"en": "Wrap Installation Basics", "fr": "Les bases de la pose d'habillage"},
                        {"en": "Two-minute primer on squeegee technique.",
                         "fr": "Initiation en deux minutes à la technique de la raclette."}),
    "a-training-link": ("link", "html", "Link", "installer-training.html", "thumb-link.png",
                        {"en": "Installer Training Portal", "fr": "Portail de formation des poseurs"},
                        {"en": "Courses and certification for installers.",
                         "fr": "Cours et certification pour les poseurs."}),
}

# Category nodes: key -> (parent key, sort, {code: name}, cover image, asset keys)
CATEGORIES = {
    "c-films": (None, 1, {"en": "Films", "fr": "Films"}, "cat-films.png", []),
    "c-wrap-films": ("c-films", 1, {"en": "Wrap Films", "fr": "Films d'habillage"}, "cat-films.png",
                     ["a-wf180-bulletin", "a-install-video"]),
    "c-overlams": ("c-films", 2, {"en": "Overlaminates", "fr": "Films de protection"}, "cat-films.png",
                   ["a-overlam-guide"]),
    "c-installation": (None, 2, {"en": "Installation", "fr": "Pose"}, "cat-installation.png",
                       ["a-install-video", "a-training-link"]),
}

# Resource categories: key -> (product key or None for global, category type, sort, {code: name})
RESOURCE_CATEGORIES = {
    "rc-bulletins": (None, "PRODUCT_BULLETIN", 1, {"en": "Product Bulletins", "fr": "Bulletins produits"}),
    "rc-videos": (None, "VIDEO", 2, {"en": "Videos", "fr": "Vidéos"}),
    "rc-wf180-docs": ("wf180", "DATA_SHEET", 1, {"en": "WF180 Documents", "fr": "Documents WF180"}),
    "rc-ol8518-docs": ("ol8518", "DATA_SHEET", 1, {"en": "OL8518 Documents", "fr": "Documents OL8518"}),
}

# Resources: key -> (category, sort, mime type, file, asset key, {code: title}, helpful count)
RESOURCES = {
    "r-wf180-bulletin": ("rc-bulletins", 1, "application/pdf", "wf180-bulletin.pdf", "a-wf180-bulletin",
                         {"en": "WF180 Product Bulletin", "fr": "Bulletin produit WF180"}, 4),
    "r-overlam-guide": ("rc-bulletins", 2, "application/pdf", "overlaminate-guide.pdf", "a-overlam-guide",
                        {"en": "Overlaminate Selection Guide", "fr": "Guide de choix des films de protection"}, 2),
    "r-install-video": ("rc-videos", 1, "video/mp4", "wrap-installation.mp4", "a-install-video",
                        {"en": "Wrap Installation Basics", "fr": "Les bases de la pose d'habillage"}, 9),
    "r-wf180-data": ("rc-wf180-docs", 1, "application/pdf", "wf180-data-sheet.pdf", None,
                     {"en": "WF180 Data Sheet", "fr": "Fiche technique WF180"}, 1),
    "r-wf180-warranty": ("rc-wf180-docs", 2, "application/pdf", "wf180-warranty.pdf", None,
                         {"en": "WF180 Warranty", "fr": "Garantie WF180"}, 0),
    "r-ol8518-data": ("rc-ol8518-docs", 1, "application/pdf", "ol8518-data-sheet.pdf", None,
                      {"en": "OL8518 Data Sheet", "fr": "Fiche technique OL8518"}, 0),
    # Only on the server (version 2)
    "r-storage": ("rc-bulletins", 3, "application/pdf", "storage-handling.pdf", None,
                  {"en": "Storage and Handling Guide", "fr": "Guide de stockage et de manipulation"}, 0),
}

PDF_TEXT = {
    "wf180-bulletin.pdf": "WF180 Product Bulletin",
    "overlaminate-guide.pdf": "Overlaminate Selection Guide",
    "wf180-data-sheet.pdf": "WF180 Data Sheet",
    "wf180-warranty.pdf": "WF180 Warranty",
    "ol8518-data-sheet.pdf": "OL8518 Data Sheet",
    "storage-handling.pdf": "Storage and Handling Guide",
    "edge-sealing-checklist.pdf": "Edge Sealing Checklist",
    "installer-program.pdf": "Certified Installer Program 2024",
}


def seed_data(code, version, created_at, server):
    keep = lambda kind, key: server or key not in SERVER_ONLY.get(kind, [])
    lid = lambda kind, key: uid("%s/%s/%s" % (code, kind, key))  # per-language items
    node_id = lambda key: lid("node", key)
    pa_id = lambda key: lid("assignment", key)
    asset_id = lambda key: lid("asset", key)
    cat_id = lambda key: lid("category", key)
    rc_id = lambda key: lid("resource-category", key)
    res_id = lambda key: lid("resource", key)
    assignments = {k: v for k, v in ASSIGNMENTS.items() if keep("assignments", k)}
    resources = {k: v for k, v in RESOURCES.items() if keep("resources", k)}

    nodes = []
    for key, (parent, sort, titles, banner) in NODES.items():
        nodes.append({
            "uuid": node_id(key), "locale": code, "title": titles[code], "sort_order": sort,
            "banner_image_url": media(banner),
            "child_node_uuids": [node_id(k) for k, n in NODES.items() if n[0] == key],
            "parent_node_uuid": node_id(parent) if parent else None,
            "is_deleted": False,
            "product_assignments": [pa_id(k) for k, a in assignments.items() if a[0] == key],
        })

    overlam_field = {"gloss": "overlaminate_gloss_uuid", "matte": "overlaminate_matte_uuid"}
    pas = []
    for key, (node, prod, sort, tags, features, overlams) in assignments.items():
        facts = PRODUCTS[prod][3]
        pa = {
            "uuid": pa_id(key), "product_uuid": uid("product/" + prod), "decision_tree_node_uuid": node_id(node),
            "sort_order": sort, "tag": tags[code], "key_features": features[code], "is_general_use": True,
            "removability": facts.get("removability"), "is_mcs_warrantable": facts.get("film_type") == "Cast",
            "film_type": facts.get("film_type"), "web_url": HOST + "/products/%s?lang=%s" % (prod, code),
            "is_deleted": False,
        }
        for finish, overlam in overlams.items():
            pa[overlam_field[finish]] = uid("product/" + overlam)
        pas.append(pa)

    categories = []
    for key, (parent, sort, names, cover, assets) in CATEGORIES.items():
        categories.append({
            "uuid": cat_id(key), "locale": code,
            "parent_category_uuid": cat_id(parent) if parent else None,
            "child_categories": [cat_id(k) for k, c in CATEGORIES.items() if c[0] == key],
            "sort_order": sort, "name": names[code], "cover_image_url": media(cover),
            "is_deleted": False, "media_framework_asset_uuids": [asset_id(a) for a in assets],
        })

    assets = []
    for key, (mime, ext, mtype, file, thumb, names, descriptions) in MEDIA_ASSETS.items():
        assets.append({
            "uuid": asset_id(key), "mime_type": mime, "file_extension": ext,
            "media_type": mtype, "last_modified_date": created_at,
            "description": [{"locale": code, "value": descriptions[code]}],
            "marketplace_name": [{"locale": code, "value": names[code]}],
            "original_url": media(file), "thumbnail_url": media(thumb),
            "search_filter_locale": code,
            "categories": [cat_id(k) for k, c in CATEGORIES.items() if key in c[4]],
            "resources": [res_id(k) for k, r in resources.items() if r[4] == key],
            "is_deleted": False,
        })

    resource_categories = {"global": [], "product": []}
    for key, (prod, ctype, sort, names) in RESOURCE_CATEGORIES.items():
        resource_categories["product" if prod else "global"].append({
            "uuid": rc_id(key), "name": names[code], "locale": code, "category_type": ctype,
            "sort_order": sort, "is_global": prod is None,
            "product_uuid": uid("product/" + prod) if prod else None, "is_deleted": False,
            "resources": [res_id(k) for k, r in resources.items() if r[0] == key],
        })

    resource_lists = {"global": [], "product": []}
    thumbs = {"application/pdf": "thumb-pdf.png", "video/mp4": "thumb-video.png"}
    for key, (cat, sort, mime, file, asset, titles, helpful) in resources.items():
        kind = "product" if RESOURCE_CATEGORIES[cat][0] else "global"
        resource_lists[kind].append({
            "uuid": res_id(key), "locale": code, "title": titles[code], "sort_order": sort,
            "helpful_count": helpful, "url": media(file), "mime_type": mime,
            "thumbnail_image_url": media(thumbs[mime]), "updated_at": created_at,
            "product_resource_category_uuid": rc_id(cat),
            "media_framework_asset_uuid": asset_id(asset) if asset else None, "is_deleted": False,
        })

    return {
        "version": version,
        "version_created_at": created_at,
        "app_structure": {"menu_items": {
            "applications_image_url": media("menu-applications.png"),
            "categories_image_url": media("menu-categories.png"),
            "product_library_image_url": media("menu-product-library.png"),
            "gated_content_image_url": media("menu-gated-content.png"),
        }},
        "decision_tree_nodes": nodes,
        "decision_tree_node_product_assignments": pas,
        "category_nodes": categories,
        "products": [product(k, code) for k in PRODUCTS if keep("products", k)],
        "product_resource_categories": resource_categories["product"],
        "global_resource_categories": resource_categories["global"],
        "product_resources": resource_lists["product"],
        "global_resources": resource_lists["global"],
        "media_framework_assets": assets,
    }


# --------------------------------------------------------------------------------------------------
# Gated content (Model/Swagger/api/model/GatedContentData.kt), kept by the server only

def gated():
    g = lambda key: uid("gated/" + key)
    item = lambda key, cat, sort, title, mime, file, thumb, helpful, comments, questions: {
        "uuid": g(key), "locale": "en", "title": title, "sort_order": sort, "helpful_count": helpful,
        "url": media(file), "mime_type": mime, "thumbnail_image_url": media(thumb),
        "updated_at": "2024-04-18T09:30:00Z",
        "question_submission_url": HOST + "/gated/questions?item=" + g(key),
        "question_submissions": questions,
        "comment_submission_url": HOST + "/gated/comments?item=" + g(key),
        "comments": comments,
        "gated_content_category_uuid": g(cat),
    }
    return {
        "pins": {
            "ABC123": {"allowed_category_uuids": [g("training"), g("programs")]},
            "FLEET7": {"allowed_category_uuids": [g("training")]},
        },
        "categories": [
            {"uuid": g("training"), "name": "Installer Training", "locale": "en", "category_type": "VIDEO",
             "sort_order": 1, "is_global": True,
             "gated_content_item_uuids": [g("recess-video"), g("edge-checklist")]},
            {"uuid": g("programs"), "name": "Pricing and Programs", "locale": "en", "category_type": "BROCHURE",
             "sort_order": 2, "is_global": True, "gated_content_item_uuids": [g("installer-program")]},
        ],
        "all_items": [
            item("recess-video", "training", 1, "Advanced Recess Techniques", "video/mp4",
                 "wrap-installation.mp4", "thumb-video.png", 12,
                 [{"id": 1, "uuid": g("comment/1"), "name": "Dana R.",
                   "comment": "Heat the film before pushing it into the channel. Saved me hours.",
                   "created_at": "2024-04-20T14:02:00Z", "gated_content_item_uuid": g("recess-video")}],
                 [{"id": 1, "uuid": g("question/1"), "question": "What post-heat temperature do you use?",
                   "gated_content_item_uuid": g("recess-video"), "created_at": "2024-04-21T08:15:00Z",
                   "question_responses": [{"id": 1, "uuid": g("response/1"),
                                           "response": "Post-heat recesses to 95 °C (200 °F).",
                                           "created_at": "2024-04-21T10:40:00Z"}]}]),
            item("edge-checklist", "training", 2, "Edge Sealing Checklist", "application/pdf",
                 "edge-sealing-checklist.pdf", "thumb-pdf.png", 5, [], []),
            item("installer-program", "programs", 1, "Certified Installer Program 2024", "application/pdf",
                 "installer-program.pdf", "thumb-pdf.png", 3, [], []),
        ],
    }


# --------------------------------------------------------------------------------------------------
# Media files

def pdf(title):
    """A one-page PDF (Letter) showing the title, with a correct cross-reference table."""
    text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    stream = ("BT /F1 24 Tf 72 700 Td (%s) Tj ET\nBT /F1 12 Tf 72 670 Td (Example Corp - sample document) Tj ET"
              % text).encode("latin-1")
    objects = [
        b"<< /Type /Catalog /Pages 2 0 R >>",
        b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
        b" /Resources << /Font << /F1 5 0 R >> >> >>",
        b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
        b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    ]
    out = bytearray(b"%PDF-1.4\n")
    offsets = []
    for i, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % i + body + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    for off in offsets:
        out += b"%010d 00000 n \n" % off
    out += b"trailer\n<< /Size %d /Root 1 0 R /Info << /Title (%s) >> >>\nstartxref\n%d\n%%%%EOF\n" % (
        len(objects) + 1, text.encode("latin-1"), xref)
    return bytes(out)


def png(width, height, color, stripe):
    """An RGB PNG: a solid colour with a diagonal stripe."""
    rows = bytearray()
    for y in range(height):
        rows.append(0)
        for x in range(width):
            rows += bytes(stripe if abs(x - y * width // height) < width // 8 else color)
    chunk = lambda kind, data: (struct.pack(">I", len(data)) + kind + data
                                + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(bytes(rows), 9)) + chunk(b"IEND", b""))


PNGS = {
    "product-wf180.png": (128, 128, (200, 30, 40)), "product-sf200.png": (128, 128, (30, 90, 180)),
    "product-ol8518.png": (128, 128, (220, 220, 230)), "product-ol8520.png": (128, 128, (150, 150, 160)),
    "product-wf280.png": (128, 128, (40, 150, 70)),
    "node-vehicle.png": (240, 120, (60, 60, 70)), "node-signage.png": (240, 120, (230, 140, 30)),
    "cat-films.png": (240, 120, (90, 40, 120)), "cat-installation.png": (240, 120, (20, 130, 130)),
    "thumb-pdf.png": (96, 96, (190, 40, 40)), "thumb-video.png": (96, 96, (40, 40, 40)),
    "thumb-link.png": (96, 96, (40, 100, 200)),
    "menu-applications.png": (320, 120, (200, 30, 40)), "menu-categories.png": (320, 120, (90, 40, 120)),
    "menu-product-library.png": (320, 120, (20, 130, 130)), "menu-gated-content.png": (320, 120, (30, 30, 30)),
}

TRAINING_PAGE = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Installer Training Portal</title></head>
<body><h1>Installer Training Portal</h1>
<p>Courses and certification for graphics installers.</p>
<ul><li>Wrap Installation Basics (video)</li><li>Edge sealing and post-heating</li>
<li>Certification exam dates</li></ul></body></html>
"""


def make_media():
    os.makedirs(MEDIA, exist_ok=True)
    for name, title in PDF_TEXT.items():
        with open(os.path.join(MEDIA, name), "wb") as f:
            f.write(pdf(title))
    for name, (w, h, color) in PNGS.items():
        with open(os.path.join(MEDIA, name), "wb") as f:
            f.write(png(w, h, color, (255, 255, 255)))
    with open(os.path.join(MEDIA, "installer-training.html"), "w", encoding="utf-8") as f:
        f.write(TRAINING_PAGE)
    video = os.path.join(MEDIA, "wrap-installation.mp4")
    if shutil.which("ffmpeg"):
        # A 2-second 160x120 H.264 (Baseline) test pattern with a silent AAC track, moov first.
        subprocess.run(["ffmpeg", "-v", "error", "-y",
                        "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2",
                        "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono", "-t", "2",
                        "-c:v", "libx264", "-profile:v", "baseline", "-pix_fmt", "yuv420p", "-crf", "35",
                        "-c:a", "aac", "-b:a", "16k", "-movflags", "+faststart", "-map_metadata", "-1",
                        "-fflags", "+bitexact", "-flags:v", "+bitexact", "-flags:a", "+bitexact", video],
                       check=True)
    elif not os.path.exists(video):
        raise SystemExit("ffmpeg is needed once to make " + video)


def main():
    created_v1 = "2024-05-01T12:00:00Z"
    created_v2 = "2024-06-03T08:00:00Z"
    write_json(os.path.join(ASSETS, "app-settings.json"), app_settings())
    write_json(os.path.join(ASSETS, "seedDataVersions.json"), content_versions(1, created_v1))
    write_json(os.path.join(ASSETS, "localization-structure.json"), localization_structure(1, 2023))
    write_json(os.path.join(DATA, "content_versions.json"), content_versions(2, created_v2))
    write_json(os.path.join(DATA, "localization-structure.json"), localization_structure(2, 2024))
    for _, code in LANGUAGES:
        write_json(os.path.join(ASSETS, "seedData_%s.json" % code), seed_data(code, 1, created_v1, False))
        write_json(os.path.join(DATA, "seed", "seedData_%s.json" % code), seed_data(code, 2, created_v2, True))
    write_json(os.path.join(DATA, "gated.json"), gated())
    make_media()


if __name__ == "__main__":
    main()
